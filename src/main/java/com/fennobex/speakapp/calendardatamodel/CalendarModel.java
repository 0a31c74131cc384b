/*
 * Holds one calendar row and converts it between a database Cursor, an Android Parcel and public
 * fields. Columns lists a projection whose order matches the *_INDEX constants used by the Cursor
 * constructor. The Parcel constructor reads the fields in the exact order writeToParcel writes
 * them. The no-argument constructor gives -1 ids and empty strings.
 */
package com.fennobex.speakapp.calendardatamodel;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

/**
 * Modelo de clase para manipular el calendario.
 */

public class CalendarModel implements Parcelable {

    /**
     * CALENDAR_TIME_ZONE holds the column name "timezone", while its index constant is
     * TIMEZONE_INDEX; both refer to the fourth projection entry.
     */
    public static class Columns implements BaseColumns {
        public static final String ORIGINAL_ID = "original_id";
        public static final String DISPLAY_NAME = "display_name";
        public static final String CALENDAR_TIME_ZONE = "timezone";
        public static final String NAME = "name";
        public static final String OWNER_ACCOUNT = "owner_account";
        public static final String PASSWORD = "password";

        /**
         * Positions here must match the *_INDEX constants, because the Cursor constructor reads by
         * index, not by name.
         */
        static final String[] CALENDAR_QUERY_COLUMNS = {
                _ID,
                ORIGINAL_ID,
                DISPLAY_NAME,
                CALENDAR_TIME_ZONE,
                NAME,
                OWNER_ACCOUNT,
                PASSWORD,
        };

        public static final int _ID_INDEX = 0;
        public static final int ORIGINAL_ID_INDEX = 1;
        public static final int DISPLAY_NAME_INDEX = 2;
        public static final int TIMEZONE_INDEX = 3;
        public static final int NAME_INDEX = 4;
        public static final int OWNER_ACCOUNT_INDEX = 5;
        public static final int PASSWORD_INDEX = 6;

    }

    public int _id;
    public int original_id;
    public String display_name;
    public String timezone;
    public String name;
    public String owner_account;
    public String password;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds two ints and then five strings; any change here must be mirrored in
        // CalendarModel(Parcel).
        dest.writeInt(_id);
        dest.writeInt(original_id);
        dest.writeString(display_name);
        dest.writeString(timezone);
        dest.writeString(name);
        dest.writeString(owner_account);
        dest.writeString(password);
    }

    public static final Creator<CalendarModel> CREATOR = new Creator<CalendarModel>() {
        @Override
        public CalendarModel createFromParcel(Parcel in) {
            return new CalendarModel(in);
        }

        @Override
        public CalendarModel[] newArray(int size) {
            return new CalendarModel[size];
        }
    };

    /**
     * Reads the current row of a cursor queried in CALENDAR_QUERY_COLUMNS order; null text columns
     * stay null.
     */
    public CalendarModel(Cursor cursor) {
        _id = cursor.getInt(Columns._ID_INDEX);
        original_id = cursor.getInt(Columns.ORIGINAL_ID_INDEX);
        display_name = cursor.getString(Columns.DISPLAY_NAME_INDEX);
        timezone = cursor.getString(Columns.TIMEZONE_INDEX);
        name = cursor.getString(Columns.NAME_INDEX);
        owner_account = cursor.getString(Columns.OWNER_ACCOUNT_INDEX);
        password = cursor.getString(Columns.PASSWORD_INDEX);
    }

    /**
     * Reads back in writeToParcel's order: the two ids first, then display name, timezone, name,
     * owner account and password.
     */
    public CalendarModel(Parcel in) {
        _id = in.readInt();
        original_id = in.readInt();
        display_name = in.readString();
        timezone = in.readString();
        name = in.readString();
        owner_account = in.readString();
        password = in.readString();
    }

    /**
     * Blank calendar: -1 for both ids and empty strings, so every text field starts non-null.
     */
    public CalendarModel() {
        _id = -1;
        original_id = -1;
        display_name = "";
        timezone = "";
        name = "";
        owner_account = "";
        password = "";
    }

}
