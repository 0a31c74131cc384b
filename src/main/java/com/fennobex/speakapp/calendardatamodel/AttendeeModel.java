/*
 * Holds one attendee row of a calendar event and moves it between a database Cursor, an Android
 * Parcel and plain public fields. Columns names the columns and a projection whose order matches
 * the *_INDEX constants, which the Cursor constructor reads by position. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR routes Android's
 * unparcelling to that constructor. The no-argument constructor builds a blank attendee with -1
 * ids, empty strings and the NONE codes.
 */
package com.fennobex.speakapp.calendardatamodel;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

public class AttendeeModel implements Parcelable {

    /**
     * Values to be used in the attendeeType
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_REQUIRED = 1;
    public static final int TYPE_OPTIONAL = 2;
    public static final int TYPE_RESOURCE = 3;

    /**
     * Values to be used in the attendeeStatus
     */
    public static final int ATTENDEE_STATUS_NONE = 0;
    public static final int ATTENDEE_STATUS_ACCEPTED = 1;
    public static final int ATTENDEE_STATUS_DECLINED = 2;
    public static final int ATTENDEE_STATUS_INVITED = 3;
    public static final int ATTENDEE_STATUS_TENTATIVE = 4;

    /**
     * Codes for attendeeRelationship; as with the type and status codes, 0 is the NONE value that
     * a blank instance starts with.
     */
    public static final int RELATIONSHIP_NONE = 0;
    public static final int RELATIONSHIP_ATTENDEE = 1;
    public static final int RELATIONSHIP_ORGANIZER = 2;
    public static final int RELATIONSHIP_PERFORMER = 3;
    public static final int RELATIONSHIP_SPEAKER = 4;

    public static class Columns implements BaseColumns {
        public static final String ORIGINAL_ID = "original_id";
        public static final String EVENT_ID = "event_id";
        public static final String ATTENDEE_NAME = "attendeeName";
        public static final String ATTENDEE_EMAIL = "attendeeEmail";
        public static final String ATTENDEE_RELATIONSHIP = "attendeeRelationship";
        public static final String ATTENDEE_TYPE = "attendeeType";
        public static final String ATTENDEE_STATUS = "attendeeStatus";

        /**
         * Projection whose positions match the *_INDEX constants below; a query must use this
         * array, or the same column order, for AttendeeModel(Cursor) to read the right values. It
         * is package-private, so only code in this package can use it.
         */
        static final String[] ATTENDEE_QUERY_COLUMNS = {
                _ID,
                ORIGINAL_ID,
                EVENT_ID,
                ATTENDEE_NAME,
                ATTENDEE_EMAIL,
                ATTENDEE_RELATIONSHIP,
                ATTENDEE_TYPE,
                ATTENDEE_STATUS,
        };

        /**
         * Positions into ATTENDEE_QUERY_COLUMNS: ATTENDEE_NAME is the fourth entry, so its index
         * is 3. Reordering the array without updating these constants makes the Cursor constructor
         * read the wrong columns.
         */
        public static final int _ID_INDEX = 0;
        public static final int ORIGINAL_ID_INDEX = 1;
        public static final int EVENT_ID_INDEX = 2;
        public static final int ATTENDEE_NAME_INDEX = 3;
        public static final int ATTENDEE_EMAIL_INDEX = 4;
        public static final int ATTENDEE_RELATIONSHIP_INDEX = 5;
        public static final int ATTENDEE_TYPE_INDEX = 6;
        public static final int ATTENDEE_STATUS_INDEX = 7;

    }

    /**
     * Three integer ids read from the same row; all three are -1 in a blank instance.
     */
    public int _id;
    public int original_id;
    public int event_id;
    public String attendeeName;
    public String attendeeEmail;
    /**
     * Each of these holds one of the RELATIONSHIP_, TYPE_ or ATTENDEE_STATUS_ codes. Nothing here
     * checks the range, so any int from a cursor or parcel is kept as is.
     */
    public int attendeeRelationship;
    public int attendeeType;
    public int attendeeStatus;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: the Parcel constructor reads the same eight
        // values in this order, with ints and strings interleaved.
        dest.writeInt(_id);
        dest.writeInt(original_id);
        dest.writeInt(event_id);
        dest.writeString(attendeeName);
        dest.writeString(attendeeEmail);
        dest.writeInt(attendeeRelationship);
        dest.writeInt(attendeeType);
        dest.writeInt(attendeeStatus);
    }

    public static final Creator<AttendeeModel> CREATOR = new Creator<AttendeeModel>() {
        @Override
        public AttendeeModel createFromParcel(Parcel in) {
            return new AttendeeModel(in);
        }

        @Override
        public AttendeeModel[] newArray(int size) {
            return new AttendeeModel[size];
        }
    };

    /**
     * Reads the row the cursor currently points at, by fixed position, so the cursor must sit on a
     * row of a query built in ATTENDEE_QUERY_COLUMNS order. A null name or email column comes back
     * as null, not as an empty string.
     */
    public AttendeeModel(Cursor cursor) {
        _id = cursor.getInt(Columns._ID_INDEX);
        original_id = cursor.getInt(Columns.ORIGINAL_ID_INDEX);
        event_id = cursor.getInt(Columns.EVENT_ID_INDEX);
        attendeeName = cursor.getString(Columns.ATTENDEE_NAME_INDEX);
        attendeeEmail = cursor.getString(Columns.ATTENDEE_EMAIL_INDEX);
        attendeeRelationship = cursor.getInt(Columns.ATTENDEE_RELATIONSHIP_INDEX);
        attendeeType = cursor.getInt(Columns.ATTENDEE_TYPE_INDEX);
        attendeeStatus = cursor.getInt(Columns.ATTENDEE_STATUS_INDEX);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; reading any value out of order
     * would shift every later field.
     */
    public AttendeeModel(Parcel in) {
        _id = in.readInt();
        original_id = in.readInt();
        event_id = in.readInt();
        attendeeName = in.readString();
        attendeeEmail = in.readString();
        attendeeRelationship = in.readInt();
        attendeeType = in.readInt();
        attendeeStatus = in.readInt();
    }

    /**
     * Blank attendee: -1 for each id, empty strings instead of null, and every code at its NONE
     * value of 0.
     */
    public AttendeeModel() {
        _id = -1;
        original_id = -1;
        event_id = -1;
        attendeeName = "";
        attendeeEmail = "";
        attendeeRelationship = RELATIONSHIP_NONE;
        attendeeType = TYPE_NONE;
        attendeeStatus = ATTENDEE_STATUS_NONE;
    }

}
