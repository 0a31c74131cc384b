/*
 * Checks two ways an AttendeeModel is built: from a query cursor and back from a Parcel. The first
 * test stores one row in an in-memory table through QueryRows.read. QueryRows.read queries the row
 * back with ATTENDEE_QUERY_COLUMNS and hands the cursor to the model's cursor constructor. The
 * second test fills some fields of a blank model and writes it to a Parcel. It then rewinds and
 * expects CREATOR to rebuild every field, including the -1 ids and the empty email that the blank
 * model was left with.
 */
package com.fennobex.speakapp.calendardatamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric provides ContentValues, Parcel and the SQLite database that QueryRows opens, so
 * these tests run on a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeModelTest {

    @Test
    public void readsEveryFieldFromItsQueryColumnAndKeepsNullStrings() {
        ContentValues row = new ContentValues();
        row.put(AttendeeModel.Columns._ID, 7);
        row.put(AttendeeModel.Columns.ORIGINAL_ID, 70);
        row.put(AttendeeModel.Columns.EVENT_ID, 12);
        row.put(AttendeeModel.Columns.ATTENDEE_EMAIL, "ana@example.org");
        row.put(AttendeeModel.Columns.ATTENDEE_RELATIONSHIP, AttendeeModel.RELATIONSHIP_SPEAKER);
        row.put(AttendeeModel.Columns.ATTENDEE_TYPE, AttendeeModel.TYPE_OPTIONAL);
        row.put(AttendeeModel.Columns.ATTENDEE_STATUS, AttendeeModel.ATTENDEE_STATUS_TENTATIVE);

        // A null orderBy leaves the order to the database, and with a single row get(0) is that
        // row.
        AttendeeModel a = QueryRows.read(AttendeeModel.Columns.ATTENDEE_QUERY_COLUMNS,
                null, AttendeeModel::new, row).get(0);

        assertEquals(7, a._id);
        assertEquals(70, a.original_id);
        assertEquals(12, a.event_id);
        // No name was put in the row, so its column holds SQL NULL, and the model is expected to
        // keep null rather than turn it into an empty string.
        assertNull(a.attendeeName);
        assertEquals("ana@example.org", a.attendeeEmail);
        assertEquals(AttendeeModel.RELATIONSHIP_SPEAKER, a.attendeeRelationship);
        assertEquals(AttendeeModel.TYPE_OPTIONAL, a.attendeeType);
        assertEquals(AttendeeModel.ATTENDEE_STATUS_TENTATIVE, a.attendeeStatus);
    }

    @Test
    public void parcelGivesBackEveryField() {
        AttendeeModel a = new AttendeeModel();
        a.event_id = 12;
        a.attendeeName = "Ana";
        a.attendeeRelationship = AttendeeModel.RELATIONSHIP_ORGANIZER;
        a.attendeeType = AttendeeModel.TYPE_REQUIRED;
        a.attendeeStatus = AttendeeModel.ATTENDEE_STATUS_ACCEPTED;
        Parcel parcel = Parcel.obtain();
        a.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading, or createFromParcel would start past the
        // data just written.
        parcel.setDataPosition(0);

        AttendeeModel b = AttendeeModel.CREATOR.createFromParcel(parcel);

        // The fields left as the blank model set them come back too.
        assertEquals(-1, b._id);
        assertEquals(-1, b.original_id);
        assertEquals(12, b.event_id);
        assertEquals("Ana", b.attendeeName);
        // The email was never set on a, so this empty string is the blank model's value surviving
        // the round trip.
        assertEquals("", b.attendeeEmail);
        assertEquals(AttendeeModel.RELATIONSHIP_ORGANIZER, b.attendeeRelationship);
        assertEquals(AttendeeModel.TYPE_REQUIRED, b.attendeeType);
        assertEquals(AttendeeModel.ATTENDEE_STATUS_ACCEPTED, b.attendeeStatus);
        // Only the length is checked; newArray is expected to make an array of the asked size
        // without filling it.
        assertEquals(3, AttendeeModel.CREATOR.newArray(3).length);
    }
}
