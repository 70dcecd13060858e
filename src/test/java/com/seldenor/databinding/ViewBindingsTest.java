/*
 * Checks view binding classes under Robolectric. Each inflate call builds a layout with the app
 * theme, and the test compares the binding's fields with the views that were actually inflated. A
 * bind call on an empty layout must fail with a message naming a missing view.
 */
package com.seldenor.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import com.seldenor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    /**
     * Wrapping the application in the app theme lets layouts that refer to theme attributes
     * resolve them while inflating.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(context);
        NotificationSuccessStoryExpandedSinglePhotoBinding single =
                NotificationSuccessStoryExpandedSinglePhotoBinding.inflate(inflater);
        assertSame(single.getRoot(), single.root);
        // Each image view is expected to be the first child of its frame, so moving it within the
        // layout breaks this check.
        assertSame(single.imgProfileLeft, single.photoFrameLeft.getChildAt(0));
        assertSame(single.imgProfileRight, single.photoFrameRight.getChildAt(0));
        assertEquals(R.id.tvTitle, single.tvTitle.getId());

        SearchShowprfItemBinding check = SearchShowprfItemBinding.inflate(inflater);
        assertSame(check.getRoot(), check.showprfitem);
        SimpleSpinnerDropdownItemBinding dropdown = SimpleSpinnerDropdownItemBinding.inflate(inflater);
        // In this layout the root itself is the bound view, so getRoot and the field are one
        // object.
        assertSame(dropdown.getRoot(), dropdown.Checkedtext1);
        assertTrue(PaidmemberBinding.inflate(inflater).getRoot() instanceof android.widget.ScrollView);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            // An empty RelativeLayout holds none of the required ids, so bind fails at the first
            // lookup it makes.
            NotificationSuccessStoryExpandedNoPhotoBinding.bind(new RelativeLayout(context));
            fail("bound a layout without its views");
        } catch (NullPointerException e) {
            // The message carries the full resource name, so renaming that view changes the
            // expected text.
            assertEquals("Missing required view with ID: com.seldenor:id/backgroundImage", e.getMessage());
        }
    }
}
