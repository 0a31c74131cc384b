/*
 * Pins down each way an EventModel is built: from the app's preferences through the two Context
 * constructors, from a query cursor, from a Parcel, and as a copy. Cursor cases go through
 * QueryRows.read. The row helper fills every query column with 100 plus its index, so a column
 * read into the wrong field shows as a wrong number. The SET_APART columns get real values
 * instead, because the model reads them as flags, a sound type or a Uri. Whole models are compared
 * by reflection over their public instance fields.
 */
package com.fennobex.speakapp.calendardatamodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;

import com.fennobex.speakapp.R;
import com.fennobex.speakapp.calendardatamodel.EventModel.Columns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EventModelTest {

  /**
   * A tone Uri string, used both as a stored alert and as a preference value.
   */
  private static final String TONE = "content://media/internal/audio/media/7";
  /**
   * Columns whose fields are not a plain copy of the stored number, so the field-by-field check
   * skips them and the tests check them by hand.
   */
  private static final List<String> SET_APART = Arrays.asList(Columns.AUDIOMSG, Columns.FADEINTTS,
      Columns.FADEIN, Columns.IMPORTANTE, Columns.RINGTONETYPE, Columns.ALERT, Columns.ALERT_SILENT);

  private final Context context = RuntimeEnvironment.getApplication();

  /** A stored event row: 100 + its position in every column but those SET_APART. */
  private static ContentValues row(int ringtonetype, String alert, int flags) {
    ContentValues row = new ContentValues();
    for (int i = 0; i < Columns.EVENT_QUERY_COLUMNS.length; i++) {
      // Column i holds 100 + i, so the third column holds 102, and every column can be told apart
      // from every other.
      row.put(Columns.EVENT_QUERY_COLUMNS[i], 100 + i);
    }
    // These overwrite the position numbers with the values each test chooses.
    row.put(Columns.RINGTONETYPE, ringtonetype);
    row.put(Columns.ALERT, alert);
    // All four flags share one value, so the tests can pass 1 to set them or 2 to show that only 1
    // counts as true.
    for (String flag : new String[] {Columns.AUDIOMSG, Columns.FADEINTTS, Columns.FADEIN, Columns.IMPORTANTE}) {
      row.put(flag, flags);
    }
    return row;
  }

  private static List<EventModel> events(String orderBy, ContentValues... rows) {
    return QueryRows.read(Columns.EVENT_QUERY_COLUMNS, orderBy, EventModel::new, rows);
  }

  /**
   * getFields gives only public fields, inherited ones included. Static ones such as CREATOR are
   * skipped so that only per-instance state is compared, and the field name serves as the failure
   * message.
   */
  private static void assertSameFields(EventModel expected, EventModel actual) throws Exception {
    for (Field field : EventModel.class.getFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        assertEquals(field.getName(), field.get(expected), field.get(actual));
      }
    }
  }

  private void writePreferences(int ringtonetype, String pathmusicfile, String uri) {
    // This has to run before the Context constructors, which take the sound type, music path and
    // tone Uri from these keys.
    context.getSharedPreferences(context.getString(R.string.preference_file), Context.MODE_PRIVATE).edit()
        .putInt(context.getString(R.string.pref_ringtonetype), ringtonetype)
        .putString(context.getString(R.string.pref_pathmusicfile), pathmusicfile)
        .putString(context.getString(R.string.pref_uri), uri)
        .commit();
  }

  @Test
  public void newEventForCalendarStartsNowWithSoundSettingsFromPreferences() {
    writePreferences(EventModel.TYPE_RANDOMMUSIC, "/sdcard/Music", TONE);
    Calendar now;
    EventModel e;
    // Retries until the minute did not change between taking now and building the event, so the
    // start can be compared with now exactly.
    do {
      now = Calendar.getInstance();
      e = new EventModel(context, 3);
    } while (now.get(Calendar.MINUTE) != Calendar.getInstance().get(Calendar.MINUTE));

    assertEquals(3, e.calendar_id);
    int[] today = {now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)};
    assertArrayEquals(today, new int[] {e.from_year, e.from_month, e.from_day});
    assertEquals(now.get(Calendar.HOUR_OF_DAY), e.from_hour);
    assertEquals(now.get(Calendar.MINUTE), e.from_minutes);
    assertEndsAnHourAfter(now, e);
    assertEquals(EventModel.DOES_NOT_REPEAT, e.repetition);
    // A calendar event gets this fixed color, while the calendar-less constructor gives
    // "ffff0000".
    assertEquals("3C78D8", e.color);
    assertEquals(EventModel.AVAILABILITY_FREE, e.availabilityStatus);
    // -1 means no reminder; isReminder is true only from 0 up.
    assertEquals(-1, e.reminderValue);
    assertEquals(EventModel.REPEATTTS_ONCE, e.repeattts);
    assertEquals(EventModel.TYPE_RANDOMMUSIC, e.ringtonetype);
    assertEquals("/sdcard/Music", e.pathmusicfile);
    // The stored preference string comes back parsed as a Uri.
    assertEquals(Uri.parse(TONE), e.alert);
  }

  private static void assertEndsAnHourAfter(Calendar start, EventModel e) {
    // Cloning keeps start unchanged, and adding an hour lets Calendar carry over into the next
    // day, month or year.
    Calendar end = (Calendar) start.clone();
    end.add(Calendar.HOUR_OF_DAY, 1);
    assertArrayEquals(new int[] {end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH),
        end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)},
        new int[] {e.to_year, e.to_month, e.to_day, e.to_hour, e.to_minutes});
  }

  @Test
  public void newEventForCalendarMadeAtElevenPmEndsAtMidnightHourOfTheNextDay() {
    TimeZone zone = TimeZone.getDefault();
    try {
      Calendar now;
      EventModel e;
      do {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Shifts the default zone so the local hour is 23: if the UTC hour is 5, the offset is 18
        // hours, and 5 + 18 = 23. The event's end then has to roll over to hour 0 of the next day.
        TimeZone.setDefault(new SimpleTimeZone((23 - utcHour) * 3600000, "ElevenPm"));
        now = Calendar.getInstance();
        e = new EventModel(context, 3);
      } while (now.get(Calendar.MINUTE) != Calendar.getInstance().get(Calendar.MINUTE));

      assertEquals(23, e.from_hour);
      assertEndsAnHourAfter(now, e);
    } finally {
      // Restores the default zone so later tests in the same JVM see the normal time.
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void newEventWithoutCalendarCoversTodayAndFallsBackToTheDefaultTone() {
    // A null tone preference makes the constructor fall back to the default alarm Uri.
    writePreferences(EventModel.TYPE_MUSIC, "/sdcard/Music/a.mp3", null);

    EventModel e = new EventModel(context);

    Calendar now = Calendar.getInstance();
    assertEquals(-1, e.calendar_id);
    int[] today = {now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)};
    assertArrayEquals(today, new int[] {e.from_year, e.from_month, e.from_day});
    assertArrayEquals(today, new int[] {e.to_year, e.to_month, e.to_day});
    // The calendar-less event runs from 1:00 to 23:59 today, whatever the current time is.
    assertArrayEquals(new int[] {1, 0, 23, 59}, new int[] {e.from_hour, e.from_minutes, e.to_hour, e.to_minutes});
    assertEquals("ffff0000", e.color);
    assertEquals(EventModel.TYPE_MUSIC, e.ringtonetype);
    assertEquals("/sdcard/Music/a.mp3", e.pathmusicfile);
    assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), e.alert);
  }

  @Test
  public void readsEveryFieldFromItsQueryColumn() throws Exception {
    EventModel e = events(null, row(EventModel.TYPE_RINGTONE, TONE, 1)).get(0);

    // The column names are the field names.
    for (int i = 0; i < Columns.EVENT_QUERY_COLUMNS.length; i++) {
      String column = Columns.EVENT_QUERY_COLUMNS[i];
      if (!SET_APART.contains(column)) {
        // The values are compared as strings so int and long fields both match the stored number;
        // getField also fails the test if a column has no public field of the same name.
        assertEquals(column, String.valueOf(100 + i), String.valueOf(EventModel.class.getField(column).get(e)));
      }
    }
    assertEquals(EventModel.TYPE_RINGTONE, e.ringtonetype);
    // A flag value of 1 makes all four booleans true.
    assertTrue(e.audiomsg && e.fadeintts && e.fadein && e.importante);
    assertEquals(Uri.parse(TONE), e.alert);
    assertFalse(e.silent);
  }

  @Test
  public void flagsAreTrueOnlyForAStoredOne() {
    // 2 is nonzero, yet it is expected to read as false, so only a stored 1 counts as true.
    EventModel e = events(null, row(EventModel.TYPE_RINGTONE, TONE, 2)).get(0);

    assertFalse(e.audiomsg || e.fadeintts || e.fadein || e.importante);
  }

  @Test
  public void alertIsReadForRingtoneEventsOnly() {
    Uri defaultTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    // The rows cover a silent marker, a null alert and an empty alert on ringtone events, then two
    // non-ringtone events whose stored alerts are expected to be ignored.
    List<EventModel> e = events(Columns._ID,
        row(EventModel.TYPE_RINGTONE, EventModel.ALERT_SILENT, 1),
        row(EventModel.TYPE_RINGTONE, null, 1),
        row(EventModel.TYPE_RINGTONE, "", 1),
        row(EventModel.TYPE_MUSIC, EventModel.ALERT_SILENT, 1),
        row(EventModel.TYPE_RANDOMMUSIC, TONE, 1));

    assertNull(e.get(0).alert);
    assertTrue(e.get(0).silent);
    // Both a null and an empty stored alert are expected to fall back to the default alarm tone.
    assertEquals(defaultTone, e.get(1).alert);
    assertEquals(defaultTone, e.get(2).alert);
    assertFalse(e.get(1).silent || e.get(2).silent);
    // subList(3, 5) is indexes 3 and 4, the music and random-music rows.
    for (EventModel music : e.subList(3, 5)) {
      assertNull(music.alert);
      assertFalse(music.silent);
    }
  }

  @Test
  public void sortOrdersGiveRowsByDateThenHourAndMinute() {
    // Months are zero-based, so {2026, 1, 1, ...} is February 1. The rows are out of order, and
    // two share a date so the hour and minute tie-break is tested.
    int[][] starts = {{2026, 1, 1, 10, 5}, {2026, 0, 31, 10, 0}, {2026, 1, 1, 9, 30},
        {2025, 11, 31, 23, 0}, {2026, 0, 5, 8, 0}};
    ContentValues[] rows = new ContentValues[starts.length];
    for (int i = 0; i < starts.length; i++) {
      rows[i] = new ContentValues();
      rows[i].put(Columns.FROM_YEAR, starts[i][0]);
      rows[i].put(Columns.FROM_MONTH, starts[i][1]);
      rows[i].put(Columns.FROM_DAY, starts[i][2]);
      rows[i].put(Columns.FROM_HOUR, starts[i][3]);
      rows[i].put(Columns.FROM_MINUTES, starts[i][4]);
    }

    List<String> order = new ArrayList<>();
    // Joined with a comma, the two sort orders form a single ORDER BY clause.
    for (EventModel e : events(Columns.FROM_DATE_SORT_ORDER + ", " + Columns.FROM_HOUR_SORT_ORDER, rows)) {
      order.add(e.from_year + "-" + e.from_month + "-" + e.from_day + " " + e.from_hour + ":" + e.from_minutes);
    }

    // The 2025 row comes first, then January 5 before January 31 because the compare is numeric,
    // and on February 1, 9:30 comes before 10:05.
    assertEquals(Arrays.asList("2025-11-31 23:0", "2026-0-5 8:0", "2026-0-31 10:0", "2026-1-1 9:30",
        "2026-1-1 10:5"), order);
  }

  @Test
  public void parcelGivesBackEveryFieldAndANullAlert() throws Exception {
    EventModel e = events(null, row(EventModel.TYPE_RINGTONE, TONE, 1)).get(0);

    // The second pass writes a null alert with silent true, the state a silent ringtone event
    // reads into.
    for (Uri alert : new Uri[] {e.alert, null}) {
      e.alert = alert;
      e.silent = alert == null;
      Parcel parcel = Parcel.obtain();
      e.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      assertSameFields(e, EventModel.CREATOR.createFromParcel(parcel));
    }
    assertEquals(5, EventModel.CREATOR.newArray(5).length);
  }

  @Test
  public void copyHasEveryFieldOfTheOther() throws Exception {
    EventModel e = events(null, row(EventModel.TYPE_RINGTONE, TONE, 1)).get(0);
    // silent is set by hand because this row's alert is a real tone, which leaves silent false.
    e.silent = true;

    assertSameFields(e, new EventModel(e));
  }

  @Test
  public void reminderIsSetFromZeroUpAndImportanceFollowsItsField() {
    // The calendar-less event starts with reminderValue -1 and importante false, so both checks
    // below start out false.
    EventModel e = new EventModel(context);
    assertFalse(e.isReminder());
    assertFalse(e.isImportante());

    e.reminderValue = 0;
    e.importante = true;

    assertTrue(e.isReminder());
    assertTrue(e.isImportante());
  }
}
