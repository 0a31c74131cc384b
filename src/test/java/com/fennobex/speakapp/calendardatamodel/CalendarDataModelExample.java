/*
 * Walks a caller through every calendar data model and prints what it sees instead of asserting.
 * First it commits the sound preferences that the Context-taking EventModel constructors read.
 * Then it builds one in-memory SQLite table per model from that model's query columns and inserts
 * sample rows. Each table is queried back with the same columns, and every cursor row is turned
 * into a model, with events sorted by the start-date and start-hour sort orders. Last, one model
 * of each kind goes through a Parcel, an event is copied, and blank models are printed; describe
 * and q only format fields for output.
 */
package com.fennobex.speakapp.calendardatamodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fennobex.speakapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller's part, run under Robolectric with the project's own manifest and resources:
 * {@code mvn -q test -Dtest=CalendarDataModelExample}. Surefire's default includes leave it out
 * of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDataModelExample {

    @Test
    public void run() {
        // Robolectric's application context, so getString and getSharedPreferences resolve against
        // the project's own resources.
        Context context = RuntimeEnvironment.getApplication();

        // The app's preferences name the sound that a new event gets.
        context.getSharedPreferences(context.getString(R.string.preference_file), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.pref_ringtonetype), EventModel.TYPE_RINGTONE)
                .putString(context.getString(R.string.pref_pathmusicfile), "/sdcard/Music/morning.mp3")
                .putString(context.getString(R.string.pref_uri), "content://media/internal/audio/media/12")
                .commit();
        // Both constructors read the preferences committed just above, so these lines have to come
        // after the commit; with a calendar id, the event is expected to start at the current
        // minute and end an hour later.
        System.out.println("new EventModel(context, 3): " + describe(new EventModel(context, 3)));
        // Without a calendar id, calendar_id stays -1 and the event is expected to span today from
        // 01:00 to 23:59.
        System.out.println("new EventModel(context):    " + describe(new EventModel(context)));

        // A plain table per model, its columns the model's query columns.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Each table is created from the same array that the query later uses as its projection,
        // so the cursor has exactly the columns the model's cursor constructor reads.
        createTable(db, "calendars", CalendarModel.Columns.CALENDAR_QUERY_COLUMNS);
        createTable(db, "attendees", AttendeeModel.Columns.ATTENDEE_QUERY_COLUMNS);
        createTable(db, "tags", ColorEventTagModel.Columns.COLOREVENTTAG_QUERY_COLUMNS);
        createTable(db, "events", EventModel.Columns.EVENT_QUERY_COLUMNS);

        ContentValues calendar = new ContentValues();
        calendar.put(CalendarModel.Columns._ID, 3);
        calendar.put(CalendarModel.Columns.DISPLAY_NAME, "Work");
        calendar.put(CalendarModel.Columns.CALENDAR_TIME_ZONE, "Europe/Rome");
        calendar.put(CalendarModel.Columns.OWNER_ACCOUNT, "ana@example.org");
        db.insert("calendars", null, calendar);
        ContentValues attendee = new ContentValues();
        attendee.put(AttendeeModel.Columns._ID, 1);
        attendee.put(AttendeeModel.Columns.EVENT_ID, 12);
        attendee.put(AttendeeModel.Columns.ATTENDEE_EMAIL, "luca@example.org");
        attendee.put(AttendeeModel.Columns.ATTENDEE_RELATIONSHIP, AttendeeModel.RELATIONSHIP_SPEAKER);
        attendee.put(AttendeeModel.Columns.ATTENDEE_STATUS, AttendeeModel.ATTENDEE_STATUS_ACCEPTED);
        db.insert("attendees", null, attendee);
        ContentValues tag = new ContentValues();
        tag.put(ColorEventTagModel.Columns._ID, 1);
        tag.put(ColorEventTagModel.Columns.COLOR_ID, 5);
        tag.put(ColorEventTagModel.Columns.EVENT_TAG, "health");
        db.insert("tags", null, tag);
        // The values after minutes are ringtonetype, alert, reminderValue and importante. A
        // reminder value of -1 makes isReminder false, and importante 1 makes isImportante true.
        insertEvent(db, 11, "Board meeting", 3, 8, 15, EventModel.TYPE_RINGTONE, null, -1, 1);
        // On a ringtone event, ALERT_SILENT is expected to read back as a null alert with silent
        // true.
        insertEvent(db, 12, "Dentist", 3, 9, 30, EventModel.TYPE_RINGTONE, EventModel.ALERT_SILENT, 10, 0);
        // A reminder value of 0 still counts as a reminder, because isReminder is true from 0 up.
        insertEvent(db, 13, "Lunch", 2, 12, 45, EventModel.TYPE_RINGTONE,
                "content://media/internal/audio/media/4", 0, 0);
        // For a music event the stored alert is not read, so alert is expected to be null and
        // silent false; insertEvent gives this row a music file path.
        insertEvent(db, 14, "Run", 2, 7, 0, EventModel.TYPE_MUSIC, null, -1, 0);

        // Read each table back with its query columns and build the models from the rows.
        CalendarModel work = query(db, "calendars", CalendarModel.Columns.CALENDAR_QUERY_COLUMNS, null,
                CalendarModel::new).get(0);
        System.out.println("calendar " + describe(work));
        AttendeeModel speaker = query(db, "attendees", AttendeeModel.Columns.ATTENDEE_QUERY_COLUMNS, null,
                AttendeeModel::new).get(0);
        System.out.println("attendee " + describe(speaker));
        ColorEventTagModel health = query(db, "tags", ColorEventTagModel.Columns.COLOREVENTTAG_QUERY_COLUMNS, null,
                ColorEventTagModel::new).get(0);
        System.out.println("tag " + describe(health));
        // The two sort orders joined by a comma form one ORDER BY, so events on December 2 come
        // before those on December 3, and earlier hours come first within a day.
        String order = EventModel.Columns.FROM_DATE_SORT_ORDER + ", " + EventModel.Columns.FROM_HOUR_SORT_ORDER;
        List<EventModel> events = query(db, "events", EventModel.Columns.EVENT_QUERY_COLUMNS, order, EventModel::new);
        System.out.println("events in start order:");
        for (EventModel event : events) {
            System.out.println("  " + describe(event) + " isReminder=" + event.isReminder()
                    + " isImportante=" + event.isImportante());
        }
        // In start order the events are Run, Lunch, Board meeting, Dentist, so index 3 is the
        // Dentist event, with its silent alert and reminder value 10.
        EventModel dentist = events.get(3);
        db.close();

        // Hand one of each over through a Parcel, and copy an event.
        System.out.println("through a Parcel: calendar " + describe(throughParcel(work, CalendarModel.CREATOR)));
        System.out.println("through a Parcel: attendee " + describe(throughParcel(speaker, AttendeeModel.CREATOR)));
        System.out.println("through a Parcel: tag " + describe(throughParcel(health, ColorEventTagModel.CREATOR)));
        System.out.println("through a Parcel: event " + describe(throughParcel(dentist, EventModel.CREATOR)));
        // newArray returns an array of the asked length, here 2, with empty slots.
        System.out.println("CREATOR.newArray(2): " + EventModel.CREATOR.newArray(2).length + " slots");
        // The copy constructor is expected to carry every public field, silent included, as
        // EventModelTest checks.
        System.out.println("copy of an event: " + describe(new EventModel(dentist)));

        // Blank models, to be filled in by the caller.
        System.out.println("blank calendar " + describe(new CalendarModel()));
        System.out.println("blank attendee " + describe(new AttendeeModel()));
        System.out.println("blank tag " + describe(new ColorEventTagModel()));
    }

    /**
     * The column list has names only and no types, so SQLite keeps each value with the type it was
     * put with.
     */
    private static void createTable(SQLiteDatabase db, String table, String[] columns) {
        db.execSQL("CREATE TABLE " + table + " (" + TextUtils.join(", ", columns) + ")");
    }

    /**
     * Runs one query with the given projection and order; a null order leaves the order to the
     * database. The model's cursor constructor is applied while the cursor sits on each row, and
     * try-with-resources closes the cursor even if a constructor throws.
     */
    private static <T> List<T> query(SQLiteDatabase db, String table, String[] columns, String orderBy,
                                     Function<Cursor, T> model) {
        List<T> models = new ArrayList<>();
        try (Cursor c = db.query(table, columns, null, null, null, null, orderBy)) {
            while (c.moveToNext()) {
                models.add(model.apply(c));
            }
        }
        return models;
    }

    /** An event on December (month 11) {@code day}, 2026, in calendar 3. */
    private static void insertEvent(SQLiteDatabase db, int id, String title, int day, int hour, int minutes,
                                    int ringtonetype, String alert, int reminderValue, int importante) {
        ContentValues v = new ContentValues();
        v.put(EventModel.Columns._ID, id);
        v.put(EventModel.Columns.CALENDAR_ID, 3);
        v.put(EventModel.Columns.FROM_YEAR, 2026);
        // Months are zero-based, and describe adds 1 when printing, so day 3 prints as 2026-12-03.
        v.put(EventModel.Columns.FROM_MONTH, 11);
        v.put(EventModel.Columns.FROM_DAY, day);
        v.put(EventModel.Columns.FROM_HOUR, hour);
        v.put(EventModel.Columns.FROM_MINUTES, minutes);
        v.put(EventModel.Columns.TO_YEAR, 2026);
        v.put(EventModel.Columns.TO_MONTH, 11);
        v.put(EventModel.Columns.TO_DAY, day);
        // The event ends an hour after it starts; the hours passed are 7 to 12, so the end stays
        // on the same day.
        v.put(EventModel.Columns.TO_HOUR, hour + 1);
        v.put(EventModel.Columns.TO_MINUTES, minutes);
        v.put(EventModel.Columns.TITLE, title);
        v.put(EventModel.Columns.COLOR, "3C78D8");
        v.put(EventModel.Columns.RINGTONETYPE, ringtonetype);
        // Only music events get a file path; every other event stores an empty string, not null.
        v.put(EventModel.Columns.PATHMUSICFILE, ringtonetype == EventModel.TYPE_MUSIC ? "/sdcard/Music/run.mp3" : "");
        // A null alert is stored as SQL NULL, which a ringtone event is expected to read as the
        // default alarm tone.
        v.put(EventModel.Columns.ALERT, alert);
        v.put(EventModel.Columns.REMINDER_VALUE, reminderValue);
        v.put(EventModel.Columns.IMPORTANTE, importante);
        db.insert("events", null, v);
    }

    /**
     * Writes the model, rewinds to 0 so the creator reads from the start, and recycles the parcel
     * in finally so it is released whether or not reading succeeds.
     */
    private static <T extends Parcelable> T throughParcel(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            model.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A string in quotes, and null as null. */
    private static String q(String s) {
        // Quotes make an empty string print as "" so it cannot be mistaken for null.
        return s == null ? "null" : "\"" + s + "\"";
    }

    private static String describe(EventModel e) {
        // Months print with +1 so the zero-based field reads as a calendar month, and %02d pads
        // the rest, so day 3 at 9:30 prints as 2026-12-03 09:30.
        return String.format("#%d calendar %d %s %d-%02d-%02d %02d:%02d to %d-%02d-%02d %02d:%02d color %s"
                        + " ringtonetype %d music %s alert %s silent %b reminder %d",
                e._id, e.calendar_id, q(e.title), e.from_year, e.from_month + 1, e.from_day, e.from_hour,
                e.from_minutes, e.to_year, e.to_month + 1, e.to_day, e.to_hour, e.to_minutes, e.color,
                e.ringtonetype, q(e.pathmusicfile), e.alert, e.silent, e.reminderValue);
    }

    private static String describe(CalendarModel c) {
        return String.format("#%d original %d %s timezone %s name %s owner %s password %s",
                c._id, c.original_id, q(c.display_name), q(c.timezone), q(c.name), q(c.owner_account), q(c.password));
    }

    private static String describe(AttendeeModel a) {
        return String.format("#%d original %d event %d name %s email %s relationship %d type %d status %d",
                a._id, a.original_id, a.event_id, q(a.attendeeName), q(a.attendeeEmail), a.attendeeRelationship,
                a.attendeeType, a.attendeeStatus);
    }

    private static String describe(ColorEventTagModel t) {
        return String.format("#%d color %d tag %s", t._id, t.color_id, q(t.event_tag));
    }
}
