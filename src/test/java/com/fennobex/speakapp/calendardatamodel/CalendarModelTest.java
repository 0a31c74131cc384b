/*
 * Checks that CalendarModel reads each of its query columns from a cursor and comes back whole
 * from a Parcel. The row goes through QueryRows.read, which stores it in an in-memory table and
 * builds the model from the queried cursor. The password is left out of the row, so its column is
 * SQL NULL and the model is expected to hold null. The parcel test sets some fields on a blank
 * model and expects the rest, -1 for original_id and an empty owner account, to survive unchanged.
 */
package com.fennobex.speakapp.calendardatamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarModelTest {

    @Test
    public void readsEveryFieldFromItsQueryColumnAndKeepsNullStrings() {
        ContentValues row = new ContentValues();
        row.put(CalendarModel.Columns._ID, 3);
        row.put(CalendarModel.Columns.ORIGINAL_ID, 30);
        row.put(CalendarModel.Columns.DISPLAY_NAME, "Work");
        row.put(CalendarModel.Columns.CALENDAR_TIME_ZONE, "Europe/Rome");
        row.put(CalendarModel.Columns.NAME, "work");
        row.put(CalendarModel.Columns.OWNER_ACCOUNT, "ana@example.org");

        CalendarModel c = QueryRows.read(CalendarModel.Columns.CALENDAR_QUERY_COLUMNS,
                null, CalendarModel::new, row).get(0);

        assertEquals(3, c._id);
        assertEquals(30, c.original_id);
        assertEquals("Work", c.display_name);
        assertEquals("Europe/Rome", c.timezone);
        assertEquals("work", c.name);
        assertEquals("ana@example.org", c.owner_account);
        assertNull(c.password);
    }

    @Test
    public void parcelGivesBackEveryField() {
        CalendarModel c = new CalendarModel();
        c._id = 3;
        c.display_name = "Work";
        c.timezone = "Europe/Rome";
        c.name = "work";
        // Set here because the cursor test leaves password null, so only this test shows that the
        // parcel carries it.
        c.password = "secret";
        Parcel parcel = Parcel.obtain();
        c.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0, or reading would start past the written data.
        parcel.setDataPosition(0);

        CalendarModel d = CalendarModel.CREATOR.createFromParcel(parcel);

        // The fields left as the blank model set them come back too.
        assertEquals(3, d._id);
        assertEquals(-1, d.original_id);
        assertEquals("Work", d.display_name);
        assertEquals("Europe/Rome", d.timezone);
        assertEquals("work", d.name);
        assertEquals("", d.owner_account);
        assertEquals("secret", d.password);
        assertEquals(2, CalendarModel.CREATOR.newArray(2).length);
    }
}
