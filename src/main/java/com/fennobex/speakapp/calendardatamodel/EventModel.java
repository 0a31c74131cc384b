/*
 * Holds one calendar event with its date range, repetition, availability and alert-sound settings,
 * and converts it to and from a database row and an Android Parcel. The nested Columns class names
 * each table column and gives it a fixed position, and the Cursor constructor reads by those
 * positions, so a query must use the EVENT_QUERY_COLUMNS projection. Two Context constructors
 * build a new event from defaults, taking the sound settings from the app's shared preferences.
 * The Parcel constructor and writeToParcel are a matched pair that must handle fields in the same
 * order, and the copy constructor assigns every field from another instance. All fields are public
 * and mutable, so callers edit them directly between these conversions.
 */
package com.fennobex.speakapp.calendardatamodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.fennobex.speakapp.R;

import java.util.Calendar;

/**
 * Implements Parcelable so an event can travel inside a Parcel; CREATOR and writeToParcel near the
 * end carry that contract.
 */
public class EventModel implements Parcelable {

  /**
   * Text stored in the alert column in place of a URI to mark a silent event; the Cursor
   * constructor compares the column against it. It is the same text as Columns.ALERT_SILENT, but
   * that one is a column name, not a stored value.
   */
  public static final String ALERT_SILENT = "silent";

  /**
   * Codes for ringtonetype. Only TYPE_RINGTONE makes the Cursor constructor interpret the alert
   * column, and it is also the fallback when the preference holds no type.
   */
  public static final int TYPE_RINGTONE = 0;
  public static final int TYPE_MUSIC = 1;
  public static final int TYPE_RANDOMMUSIC = 2;
  /**
   * Codes for repeattts; both Context constructors start new events at REPEATTTS_ONCE.
   */
  public static final int REPEATTTS_LOOP = 0;
  public static final int REPEATTTS_ONCE = 1;

  /**
   * Column names paired with their positions. Every *_INDEX equals that name's position in
   * EVENT_QUERY_COLUMNS, from 0 to 38, so inserting or moving an entry means renumbering every
   * index after it.
   */
  public static class Columns implements BaseColumns {

    /**
     * _ID comes from BaseColumns and is the string "_id"; it sits first in the projection.
     */
    public static final int _ID_INDEX = 0;

    /**
     * The id of the original event
     * <P>Type: INTEGER</P>
     */
    public static final String ORIGINAL_ID = "original_id";
    public static final int ORIGINAL_ID_INDEX = 1;
    /**
     * The id of the calendar the event belongs to
     * <P>Type: INTEGER</P>
     */
    public static final String CALENDAR_ID = "calendar_id";
    public static final int CALENDAR_ID_INDEX = 2;

    /**
     * The year the event starts on
     * <P>Type: INTEGER</P>
     */
    public static final String FROM_YEAR = "from_year";
    public static final int FROM_YEAR_INDEX = 3;

    /**
     * The month the event starts on, 0-indexed
     * <P>Type: INTEGER</P>
     */
    public static final String FROM_MONTH = "from_month";
    public static final int FROM_MONTH_INDEX = 4;

    /**
     * The day of the month for the event
     * <P>Type: INTEGER</P>
     */
    public static final String FROM_DAY = "from_day";
    public static final int FROM_DAY_INDEX = 5;

    /**
     * The hour the event starts on
     * <P>Type: INTEGER</P>
     */
    public static final String FROM_HOUR = "from_hour";
    public static final int FROM_HOUR_INDEX = 6;

    /**
     * The minute the event starts on
     * <P>Type: INTEGER</P>
     */
    public static final String FROM_MINUTES = "from_minutes";
    public static final int FROM_MINUTES_INDEX = 7;

    /**
     * The year the event ends on
     * <P>Type: INTEGER</P>
     */
    public static final String TO_YEAR = "to_year";
    public static final int TO_YEAR_INDEX = 8;

    /**
     * The month the event ends on, 0-indexed
     * <P>Type: INTEGER</P>
     */
    public static final String TO_MONTH = "to_month";
    public static final int TO_MONTH_INDEX = 9;

    /**
     * The day of the month for the event
     * <P>Type: INTEGER</P>
     */
    public static final String TO_DAY = "to_day";
    public static final int TO_DAY_INDEX = 10;

    /**
     * The hour the event ends on
     * <P>Type: INTEGER</P>
     */
    public static final String TO_HOUR = "to_hour";
    public static final int TO_HOUR_INDEX = 11;

    /**
     * The minute the event ends on
     * <P>Type: INTEGER</P>
     */
    public static final String TO_MINUTES = "to_minutes";
    public static final int TO_MINUTES_INDEX = 12;

    /**
     * what kind of repetition the event has
     * <P>Type: Integer </P>
     */
    public static final String REPETITION = "repetition";
    public static final int REPETITION_INDEX = 13;

    /**
     * The finer details of the repetition
     * <P>Type: Text </P>
     */
    public static final String REPETITION_DATA = "repetition_data";
    public static final int REPETITION_DATA_INDEX = 14;

    /**
     * The number of times the event will repeat
     * <P>Type: INTEGER</P>
     */
    public static final String REPETITION_COUNT = "repetition_count";
    public static final int REPETITION_COUNT_INDEX = 15;

    /**
     * The date until which a repeating event repeats
     * <P>Type: Integer</P>
     */
    public static final String REPETITION_UNTIL_DAY = "repetition_until_day";
    /**
     * Spelled REPETITION_DAY_UNTIL_INDEX, not following the column name's word order. Together
     * with the month and year columns below, it stores the end of the repetition as three
     * integers.
     */
    public static final int REPETITION_DAY_UNTIL_INDEX = 16;
    public static final String REPETITION_UNTIL_MONTH = "repetition_until_month";
    public static final int REPETITION_UNTIL_MONTH_INDEX = 17;
    public static final String REPETITION_UNTIL_YEAR = "repetition_until_year";
    public static final int REPETITION_UNTIL_YEAR_INDEX = 18;
    /**
     * The timezone the event is localized to
     * <P>Type: TEXT</P>
     */
    public static final String TIMEZONE = "timezone";
    public static final int TIMEZONE_INDEX = 19;

    /**
     * The organizer of the event
     * <P>Type: TEXT</P>
     */
    public static final String ORGANIZER = "organizer";
    public static final int ORGANIZER_INDEX = 20;

    /**
     * The title for the event
     * <P>Type: TEXT</P>
     */
    public static final String TITLE = "title";
    public static final int TITLE_INDEX = 21;

    /**
     * The location for the event
     * <P>Type: TEXT</P>
     */
    public static final String LUOGO = "luogo";
    public static final int LUOGO_INDEX = 22;

    /**
     * The description for the event
     * <P>Type: TEXT</P>
     */
    public static final String DESCRIPTION = "description";
    public static final int DESCRIPTION_INDEX = 23;

    /**
     * The color for the event
     * <P>Type: TEXT</P>
     */
    public static final String COLOR = "color";
    public static final int COLOR_INDEX = 24;

    /**
     * This column is available/free information
     * <P>Type: INTEGER</P>
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final int AVAILABILITY_STATUS_INDEX = 25;

    //the reminder value for this event
    public static final String REMINDER_VALUE = "reminderValue";
    public static final int REMINDER_VALUE_INDEX = 26;

    public static final String AUDIOMSG = "audiomsg";
    public static final int AUDIOMSG_INDEX = 27;

    public static final String AUDIOFILENAME = "audiofilename";
    public static final int AUDIOFILENAME_INDEX = 28;

    public static final String RINGTONETYPE = "ringtonetype";
    public static final int RINGTONETYPE_INDEX = 29;

    public static final String PATHMUSICFILE = "pathmusicfile";
    public static final int PATHMUSICFILE_INDEX = 30;

    //ring-tone
    public static final String ALERT = "alert";
    public static final int ALERT_INDEX = 31;

    /**
     * This position is listed in the projection, but the Cursor constructor never reads it; silent
     * is derived from the alert column instead.
     */
    public static final String ALERT_SILENT = "silent";
    public static final int ALERT_SILENT_INDEX = 32;

    public static final String REPEATTTS = "repeattts";
    public static final int REPEATTTS_INDEX = 33;

    public static final String FADEINTTS = "fadeintts";
    public static final int FADEINTTS_INDEX = 34;

    public static final String FADEIN = "fadein";
    public static final int FADEIN_INDEX = 35;

    public static final String IMPORTANTE = "importante";
    public static final int IMPORTANTE_INDEX = 36;

    public static final String FROM_MILLIS = "from_millis";
    public static final int FROM_MILLIS_INDEX = 37;

    public static final String TO_MILLIS = "to_millis";
    public static final int TO_MILLIS_INDEX = 38;

    /**
     * In SQL, ASC binds only to from_day, but year and month also sort ascending by default.
     * Months are 0-indexed, which still places January (0) before December (11).
     */
    public static final String FROM_DATE_SORT_ORDER = "from_year, from_month, from_day ASC";
    /**
     * Orders events within a day by hour, then minute, both ascending by default; it needs
     * FROM_DATE_SORT_ORDER before it for a full chronological order.
     */
    public static final String FROM_HOUR_SORT_ORDER = "from_hour, from_minutes";

    /**
     * The projection the Cursor constructor expects: 39 names, each at the position its *_INDEX
     * constant gives.
     */
    public static final String[] EVENT_QUERY_COLUMNS = new String[]
        {
            _ID,
            ORIGINAL_ID,
            CALENDAR_ID,
            FROM_YEAR,
            FROM_MONTH,
            FROM_DAY,
            FROM_HOUR,
            FROM_MINUTES,
            TO_YEAR,
            TO_MONTH,
            TO_DAY,
            TO_HOUR,
            TO_MINUTES,
            REPETITION,
            REPETITION_DATA,
            REPETITION_COUNT,
            REPETITION_UNTIL_DAY,
            REPETITION_UNTIL_MONTH,
            REPETITION_UNTIL_YEAR,
            TIMEZONE,
            ORGANIZER,
            TITLE,
            LUOGO,
            DESCRIPTION,
            COLOR,
            AVAILABILITY_STATUS,
            REMINDER_VALUE,
            AUDIOMSG,
            AUDIOFILENAME,
            RINGTONETYPE,
            PATHMUSICFILE,
            ALERT,
            ALERT_SILENT,
            REPEATTTS,
            FADEINTTS,
            FADEIN,
            IMPORTANTE,
            FROM_MILLIS,
            TO_MILLIS
        };
  }

  /**
   * Codes for availabilityStatus; both Context constructors use AVAILABILITY_FREE.
   */
  public static final int AVAILABILITY_BUSY = 0;
  public static final int AVAILABILITY_FREE = 1;
  public static final int AVAILABILITY_TENTATIVE = 2;

  /**
   * Codes for repetition, 0 to 7; both Context constructors start at DOES_NOT_REPEAT.
   */
  public static final int DOES_NOT_REPEAT = 0;
  public static final int REPEATS_DAILY = 1;
  public static final int REPEATS_EVERY_WEEKDAY = 2;
  public static final int REPEATS_WEEKLY_ON_DAY = 3;
  public static final int REPEATS_MONTHLY_ON_DAY_COUNT = 4;
  public static final int REPEATS_MONTHLY_ON_DAY = 5;
  public static final int REPEATS_YEARLY = 6;
  public static final int REPEATS_CUSTOM = 7;

  /**
   * Seven separate codes from 0 to 6, not bit flags. TIME_TITLE is 3, while TIME | TITLE would be
   * 1, so a combined choice must be tested by equality.
   */
  public static final int TIME = 0;
  public static final int TITLE = 1;
  public static final int DESCR = 2;
  public static final int TIME_TITLE = 3;
  public static final int TIME_DESCR = 4;
  public static final int TITLE_DESCR = 5;
  public static final int TIME_TITLE_DESCR = 6;

  /**
   * -1 means no reminder, as isReminder checks. Every constructor assigns this field, so the
   * initializer only shows the convention.
   */
  public int reminderValue = -1;

  public int _id;
  public int original_id;
  public int calendar_id;
  public int from_year;
  public int from_month;
  public int from_day;
  public int from_hour;
  public int from_minutes;
  public int to_year;
  public int to_month;
  public int to_day;
  public int to_hour;
  public int to_minutes;
  /**
   * Kept beside the split date and time fields. The Context constructors set both to the moment of
   * construction, while the Cursor, Parcel and copy paths take them as given, so nothing in this
   * class keeps them in step with the split fields.
   */
  public long from_millis;
  public long to_millis;
  /**
   * Every constructor overwrites this -1.
   */
  public int repetition = -1;
  /**
   * Empty in new events; it can be null after a Cursor read when the column is NULL.
   */
  public String repetition_data;
  public int repetition_count;

  /**
   * All three are -1 in new events.
   */
  public int repetition_until_day;
  public int repetition_until_month;
  public int repetition_until_year;

  public String timezone;
  public String organizer;
  public String title;
  public String luogo;
  public String description;

  /**
   * Held as text; the two Context constructors give it different defaults.
   */
  public String color;
  public int availabilityStatus;

  /**
   * Stored in the database and the Parcel as 1 or 0.
   */
  public boolean audiomsg = false;
  public String pathmusicfile = "";
  public String audiofilename = "";
  public int ringtonetype = TYPE_RINGTONE;
  // Ringtone:
  public Uri alert;
  /**
   * After a Cursor read, this is true only for a ringtone-type row whose alert text is
   * ALERT_SILENT; alert is then null.
   */
  public boolean silent;
  /**
   * One of the REPEATTTS_* codes.
   */
  public int repeattts = REPEATTTS_ONCE;
  public boolean fadeintts;
  public boolean fadein;
  public boolean importante;

  /**
   * Builds a blank event tied to no calendar: _id, original_id and calendar_id are -1, the date is
   * today, and the sound settings come from shared preferences.
   */
  public EventModel(Context context){
    SharedPreferences sharedPref = context.getSharedPreferences(
        context.getString(R.string.preference_file), Context.MODE_PRIVATE);
    // The preferences supply the music path (default empty), the sound type (default
    // TYPE_RINGTONE) and the tone URI. The tone's fallback is the system default alarm URI turned
    // into text, so it can serve as the getString default and be parsed back into a Uri below.
    String pathmusicfile = sharedPref.getString(context.getString(R.string.pref_pathmusicfile), "");
    int ringtonetype = sharedPref.getInt(context.getString(R.string.pref_ringtonetype), TYPE_RINGTONE);
    String defaultRingToneUriString = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
    String toneUriString = sharedPref.getString(context.getString(R.string.pref_uri), defaultRingToneUriString);
    Uri uri= Uri.parse(toneUriString);

    this._id = -1;
    this.original_id = -1;
    this.calendar_id = -1;
    this.from_year = Calendar.getInstance().get(Calendar.YEAR);
    this.from_month = Calendar.getInstance().get(Calendar.MONTH);
    this.from_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    this.to_year = Calendar.getInstance().get(Calendar.YEAR);
    this.to_month = Calendar.getInstance().get(Calendar.MONTH);
    this.to_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    Calendar cfrom = Calendar.getInstance();
    cfrom.setTimeInMillis(System.currentTimeMillis());
    cfrom.set(Calendar.HOUR_OF_DAY, from_hour);
    cfrom.set(Calendar.MINUTE, from_minutes);
    cfrom.set(Calendar.SECOND, 0);
    cfrom.set(Calendar.MILLISECOND, 0);
    int duration = sharedPref.getInt(context.getString(R.string.pref_event_duration), 60);
    cfrom.add(Calendar.MINUTE, duration);
    // The default span runs from 01:00 to 23:59 on today's date.
    from_hour = 1;
    from_minutes = 0;

    to_hour = 23;
    to_minutes = 59;

    this.repetition = DOES_NOT_REPEAT;
    this.repetition_data = "";
    this.repetition_count = -1;
    this.repetition_until_day = -1;
    this.repetition_until_month= -1;
    this.repetition_until_year= -1;

    this.timezone = "";
    this.organizer = "";
    this.title = "";
    this.luogo = "";
    this.description = "";
    // A fixed default, unlike the calendar-id constructor's.
    this.color = "ffff0000";
    this.availabilityStatus = AVAILABILITY_FREE;
    this.reminderValue = -1;
    this.audiomsg = false;
    this.audiofilename = "";
    this.ringtonetype = ringtonetype;
    this.pathmusicfile = pathmusicfile;
    this.alert = uri;
    this.silent = false;
    this.repeattts = REPEATTTS_ONCE;
    this.fadeintts = false;
    this.fadein = false;
    this.importante = false;
    // Both values are the moment of construction, not the 01:00 and 23:59 set above.
    this.from_millis = Calendar.getInstance().getTimeInMillis();
    this.to_millis= Calendar.getInstance().getTimeInMillis();

  }

  /**
   * Builds a new event in calendar c_id that starts at the current hour and minute, with the same
   * preference-based sound settings as the one-argument constructor.
   */
  public EventModel(Context context, int c_id) {
    SharedPreferences sharedPref = context.getSharedPreferences(
        context.getString(R.string.preference_file), Context.MODE_PRIVATE);
    String pathmusicfile = sharedPref.getString(context.getString(R.string.pref_pathmusicfile), "");
    int ringtonetype = sharedPref.getInt(context.getString(R.string.pref_ringtonetype), TYPE_RINGTONE);
    String defaultRingToneUriString = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
    String toneUriString = sharedPref.getString(context.getString(R.string.pref_uri), defaultRingToneUriString);
    Uri uri= Uri.parse(toneUriString);

    this._id = -1;
    this.original_id = -1;
    this.calendar_id = c_id;
    this.from_year = Calendar.getInstance().get(Calendar.YEAR);
    this.from_month = Calendar.getInstance().get(Calendar.MONTH);
    this.from_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    // Seconds are dropped, so a start at 14:20:45 is stored as hour 14, minute 20.
    this.from_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    this.from_minutes = Calendar.getInstance().get(Calendar.MINUTE);


    // The end is one hour after the start, at the same minute; for example, 14:20 gives 15:20, and
    // 23:20 gives 00:20 on the next day.
    Calendar cto = Calendar.getInstance();
    cto.set(Calendar.HOUR_OF_DAY, this.from_hour+1);
    // Reading the date back from cto carries any rollover into the end date. At 23:20 on the last
    // day of a year, the end becomes 00:20 with to_month 0 and to_year one higher than from_year.
    this.to_year = cto.get(Calendar.YEAR);
    this.to_month = cto.get(Calendar.MONTH);
    this.to_day = cto.get(Calendar.DAY_OF_MONTH);
    this.to_hour = cto.get(Calendar.HOUR_OF_DAY);
    this.to_minutes = cto.get(Calendar.MINUTE);

    this.repetition = DOES_NOT_REPEAT;
    this.repetition_data = "";
    this.repetition_count = -1;
    this.repetition_until_day = -1;
    this.repetition_until_month= -1;
    this.repetition_until_year= -1;

    this.timezone = "";
    this.organizer = "";
    this.title = "";
    this.luogo = "";
    this.description = "";
    // A different default color from the one-argument constructor's.
    this.color = "3C78D8";
    this.availabilityStatus = AVAILABILITY_FREE;
    this.reminderValue = -1;
    this.audiomsg = false;
    this.audiofilename = "";
    this.ringtonetype = ringtonetype;
    this.pathmusicfile = pathmusicfile;
    this.alert = uri;
    this.silent = false;
    this.repeattts = REPEATTTS_ONCE;
    this.fadeintts = false;
    this.fadein = false;
    this.importante = false;
    // Both are set to now, not to the one-hour-later end computed above.
    this.from_millis = Calendar.getInstance().getTimeInMillis();
    this.to_millis= Calendar.getInstance().getTimeInMillis();
  }

  /**
   * Reads one row by fixed position, so the cursor must sit on a row and be built with
   * Columns.EVENT_QUERY_COLUMNS. Any other projection shifts every value into the wrong field.
   */
  public EventModel(Cursor cur) {
    this._id = cur.getInt(Columns._ID_INDEX);
    this.original_id = cur.getInt(Columns.ORIGINAL_ID_INDEX);
    this.calendar_id = cur.getInt(Columns.CALENDAR_ID_INDEX);
    // Each value is read by explicit index, so statement order does not matter here, except that
    // ringtonetype must be set before the alert block below.
    this.from_day = cur.getInt(Columns.FROM_DAY_INDEX);
    this.from_month = cur.getInt(Columns.FROM_MONTH_INDEX);
    this.from_year = cur.getInt(Columns.FROM_YEAR_INDEX);
    this.from_hour = cur.getInt(Columns.FROM_HOUR_INDEX);
    this.from_minutes = cur.getInt(Columns.FROM_MINUTES_INDEX);
    this.to_day = cur.getInt(Columns.TO_DAY_INDEX);
    this.to_month = cur.getInt(Columns.TO_MONTH_INDEX);
    this.to_year = cur.getInt(Columns.TO_YEAR_INDEX);
    this.to_hour = cur.getInt(Columns.TO_HOUR_INDEX);
    this.to_minutes = cur.getInt(Columns.TO_MINUTES_INDEX);
    this.repetition = cur.getInt(Columns.REPETITION_INDEX);
    // Text columns come back null for SQL NULL, whereas the Context constructors use empty
    // strings.
    this.repetition_data = cur.getString(Columns.REPETITION_DATA_INDEX);
    this.repetition_count = cur.getInt(Columns.REPETITION_COUNT_INDEX);
    this.repetition_until_day = cur.getInt(Columns.REPETITION_DAY_UNTIL_INDEX);
    this.repetition_until_month= cur.getInt(Columns.REPETITION_UNTIL_MONTH_INDEX);
    this.repetition_until_year= cur.getInt(Columns.REPETITION_UNTIL_YEAR_INDEX);
    this.timezone = cur.getString(Columns.TIMEZONE_INDEX);
    this.organizer = cur.getString(Columns.ORGANIZER_INDEX);
    this.title = cur.getString(Columns.TITLE_INDEX);
    this.luogo = cur.getString(Columns.LUOGO_INDEX);
    this.description = cur.getString(Columns.DESCRIPTION_INDEX);
    this.color = cur.getString(Columns.COLOR_INDEX);
    this.availabilityStatus = cur.getInt(Columns.AVAILABILITY_STATUS_INDEX);
    this.reminderValue = cur.getInt(Columns.REMINDER_VALUE_INDEX);
    // Flags are stored as integers; only exactly 1 gives true, so 0, 2 or -1 all read as false.
    this.audiomsg = cur.getInt(Columns.AUDIOMSG_INDEX) == 1;
    this.audiofilename = cur.getString(Columns.AUDIOFILENAME_INDEX);
    // The alert block below tests this field, so this assignment must stay ahead of it.
    this.ringtonetype = cur.getInt(Columns.RINGTONETYPE_INDEX);
    this.repeattts = cur.getInt(Columns.REPEATTTS_INDEX);
    this.fadeintts = cur.getInt(Columns.FADEINTTS_INDEX) == 1;
    this.fadein = cur.getInt(Columns.FADEIN_INDEX) == 1;
    this.importante = cur.getInt(Columns.IMPORTANTE_INDEX) == 1;
    this.pathmusicfile = cur.getString(Columns.PATHMUSICFILE_INDEX);
    this.from_millis= cur.getLong(Columns.FROM_MILLIS_INDEX);
    this.to_millis= cur.getLong(Columns.TO_MILLIS_INDEX);

    // The alert column holds a URI as text, the ALERT_SILENT text, or nothing.
    String alertString = cur.getString(Columns.ALERT_INDEX);

    // Only a ringtone-type event interprets the alert text. For the music types, alert stays null
    // and silent stays false.
    if (ALERT_SILENT.equals(alertString)&&ringtonetype==TYPE_RINGTONE) {
      this.alert = null;
      this.silent = true;
    } else if (ringtonetype==TYPE_RINGTONE){
      // A NULL or empty column falls through to the system default alarm below. As a result, a
      // ringtone-type event that is not silent always ends with a non-null alert.
      if (alertString == null || alertString.length() == 0) {
        this.alert = null;
      } else {
        this.alert = Uri.parse(alertString);
      }
      if (this.alert == null) {
        // Load the default ringtone.
        this.alert = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_ALARM);
      }
    }
  }

  /**
   * Rebuilds an event written by writeToParcel. Each read must match the write at the same
   * position in type and order, such as from_day, from_month, then from_year, which differs from
   * the column order.
   */
  public EventModel(Parcel p){
    this._id = p.readInt();
    this.original_id = p.readInt();
    this.calendar_id = p.readInt();
    this.from_day = p.readInt();
    this.from_month = p.readInt();
    this.from_year = p.readInt();
    this.from_hour = p.readInt();
    this.from_minutes = p.readInt();
    this.to_day = p.readInt();
    this.to_month = p.readInt();
    this.to_year = p.readInt();
    this.to_hour = p.readInt();
    this.to_minutes = p.readInt();
    this.repetition = p.readInt();
    this.repetition_data = p.readString();
    this.repetition_count = p.readInt();
    this.repetition_until_day = p.readInt();
    this.repetition_until_month= p.readInt();
    this.repetition_until_year= p.readInt();
    this.timezone = p.readString();
    this.organizer = p.readString();
    this.title = p.readString();
    this.luogo = p.readString();
    this.description = p.readString();
    this.color = p.readString();
    this.availabilityStatus = p.readInt();
    this.reminderValue = p.readInt();
    this.audiomsg = p.readInt() == 1;
    this.audiofilename = p.readString();
    this.ringtonetype = p.readInt();
    this.pathmusicfile = p.readString();
    // A null alert written out by writeParcelable comes back as null here.
    this.alert = p.readParcelable(null);
    this.silent = p.readInt() == 1;
    this.repeattts = p.readInt();
    this.fadeintts = p.readInt() == 1;
    this.fadein = p.readInt() == 1;
    this.importante = p.readInt() == 1;
    this.from_millis= p.readLong();
    this.to_millis= p.readLong();

  }

  /**
   * Assigns every field from p, so String and Uri fields refer to the same objects as p's rather
   * than to new ones.
   */
  public EventModel(EventModel p) {
    this._id = p._id;
    this.original_id = p.original_id;
    this.calendar_id = p.calendar_id;
    this.from_day = p.from_day;
    this.from_month = p.from_month;
    this.from_year = p.from_year;
    this.from_hour = p.from_hour;
    this.from_minutes = p.from_minutes;
    this.to_day = p.to_day;
    this.to_month = p.to_month;
    this.to_year = p.to_year;
    this.to_hour = p.to_hour;
    this.to_minutes = p.to_minutes;
    this.repetition = p.repetition;
    this.repetition_data = p.repetition_data;
    this.repetition_count = p.repetition_count;
    this.repetition_until_day = p.repetition_until_day;
    this.repetition_until_month= p.repetition_until_month;
    this.repetition_until_year= p.repetition_until_year;
    this.timezone = p.timezone;
    this.organizer = p.organizer;
    this.title = p.title;
    this.luogo = p.luogo;
    this.description = p.description;
    this.color = p.color;
    this.availabilityStatus = p.availabilityStatus;
    this.reminderValue = p.reminderValue;
    this.audiomsg = p.audiomsg;
    this.audiofilename = p.audiofilename;
    this.ringtonetype = p.ringtonetype;
    this.pathmusicfile = p.pathmusicfile;
    this.alert = p.alert;
    this.silent = p.silent;
    this.repeattts = p.repeattts;
    this.fadeintts = p.fadeintts;
    this.fadein = p.fadein;
    this.importante = p.importante;
    this.from_millis = p.from_millis;
    this.to_millis = p.to_millis;

  }

  /**
   * Returns 0 because none of the fields is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order of writes here is the format EventModel(Parcel) reads back, so a new field must go
   * in at the same position in both. Flags are written as 1 or 0.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this._id);
    parcel.writeInt(this.original_id);
    parcel.writeInt(this.calendar_id);
    parcel.writeInt(this.from_day);
    parcel.writeInt(this.from_month);
    parcel.writeInt(this.from_year);
    parcel.writeInt(this.from_hour);
    parcel.writeInt(this.from_minutes);
    parcel.writeInt(this.to_day);
    parcel.writeInt(this.to_month);
    parcel.writeInt(this.to_year);
    parcel.writeInt(this.to_hour);
    parcel.writeInt(this.to_minutes);
    parcel.writeInt(this.repetition);
    parcel.writeString(this.repetition_data);
    parcel.writeInt( this.repetition_count);
    parcel.writeInt(this.repetition_until_day);
    parcel.writeInt( this.repetition_until_month);
    parcel.writeInt(this.repetition_until_year);
    parcel.writeString(this.timezone);
    parcel.writeString(this.organizer);
    parcel.writeString(this.title);
    parcel.writeString(this.luogo);
    parcel.writeString(this.description);
    parcel.writeString(this.color);
    parcel.writeInt( this.availabilityStatus);
    parcel.writeInt(this.reminderValue);
    parcel.writeInt(this.audiomsg ? 1 : 0);
    parcel.writeString(this.audiofilename);
    parcel.writeInt(this.ringtonetype);
    parcel.writeString(this.pathmusicfile);
    // writeParcelable also accepts a null alert, which a silent event carries.
    parcel.writeParcelable(this.alert, flags);
    parcel.writeInt(this.silent ? 1 : 0);
    parcel.writeInt(this.repeattts);
    parcel.writeInt(this.fadeintts ? 1 : 0);
    parcel.writeInt(this.fadein ? 1 : 0);
    parcel.writeInt(this.importante ? 1 : 0);
    parcel.writeLong(this.from_millis);
    parcel.writeLong(this.to_millis);

  }
  /**
   * The framework calls createFromParcel to rebuild an event, which delegates to the Parcel
   * constructor, and calls newArray when it needs a typed array.
   */
  public static final Creator<EventModel> CREATOR = new Creator<EventModel>() {
    @Override
    public EventModel createFromParcel(Parcel parcel) {
      return new EventModel(parcel);
    }

    @Override
    public EventModel[] newArray(int size) {
      return new EventModel[size];
    }
  };

  /**
   * Every value other than -1 counts as a reminder: 0 gives true, -2 gives true, and only -1 gives
   * false.
   */
  public boolean isReminder() {
    if(this.reminderValue == -1){
      return false;
    } else {
      return true;
    }
  }

  public boolean isImportante(){
    return importante;
  }
}
