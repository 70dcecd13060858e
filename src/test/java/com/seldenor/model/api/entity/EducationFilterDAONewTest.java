/*
 * Checks that EducationFilterDAONew rows survive a Parcel round trip as a typed list. It verifies
 * that every row reads back equal, and that each row keeps its own expanded flag independently of
 * the others.
 */
package com.seldenor.model.api.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationFilterDAONewTest {
    @Test
    public void aParcelledListReadsBackEveryRow() {
        List<EducationFilterDAONew> rows = new ArrayList<>();
        rows.add(new EducationFilterDAONew(1, "Engineering", false, EducationFilterDAONew.Companion.getVIEW_TYPE_HEADER()));
        rows.add(new EducationFilterDAONew(7, "B.E.", true, EducationFilterDAONew.Companion.getVIEW_TYPE_CONTENT()));
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(rows);
        // Rewinds to the start so reading begins at the first written row; without it, reading
        // would start at the end of the data.
        parcel.setDataPosition(0);
        // List equality compares rows pairwise with their equals, so order and every compared
        // field must match.
        assertEquals(rows, parcel.createTypedArrayList(EducationFilterDAONew.CREATOR));
        parcel.recycle();
    }

    @Test
    public void eachRowKeepsItsOwnOpenStateThroughAParcel() {
        EducationFilterDAONew opened = new EducationFilterDAONew(1, "Engineering", false, EducationFilterDAONew.Companion.getVIEW_TYPE_HEADER());
        EducationFilterDAONew closed = new EducationFilterDAONew(2, "Medicine", false, EducationFilterDAONew.Companion.getVIEW_TYPE_HEADER());
        // Expanding only one row and checking the other stays closed rules out a flag shared
        // between instances.
        opened.setExpanded(true);
        assertFalse(closed.isExpanded());
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(List.of(opened, closed));
        parcel.setDataPosition(0);
        List<EducationFilterDAONew> read = parcel.createTypedArrayList(EducationFilterDAONew.CREATOR);
        // Recycled after createTypedArrayList has built the rows, so the list no longer depends on
        // the parcel.
        parcel.recycle();
        assertTrue(read.get(0).isExpanded());
        assertFalse(read.get(1).isExpanded());
    }
}
