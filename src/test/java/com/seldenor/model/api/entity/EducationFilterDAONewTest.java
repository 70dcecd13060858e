/*
 * Writes a header row and a content row into a Parcel as a typed list, rewinds it and reads it
 * back through CREATOR. The list read back must equal the original when its elements are compared
 * one by one with equals.
 */
package com.seldenor.model.api.entity;

import static org.junit.Assert.assertEquals;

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
        // Without rewinding to zero, the read would start after the written data and find nothing.
        parcel.setDataPosition(0);
        assertEquals(rows, parcel.createTypedArrayList(EducationFilterDAONew.CREATOR));
        parcel.recycle();
    }
}
