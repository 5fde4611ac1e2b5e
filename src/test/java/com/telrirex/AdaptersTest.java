/*
 * Renders rows of two adapters under Robolectric and checks what each row shows. For the font
 * list, only the row given to show is drawn with the selected background and white text. For the
 * canvas list, each item type fills a different view, a hidden item gives a gone row, and a row's
 * delete button reports that row's position.
 */
package com.telrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrirex.adapter.CanvasItemAdapter;
import com.telrirex.adapter.SelectFontAdapter;
import com.telrirex.utills.CanvasText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Host activity that also acts as the adapter's listener; deleted starts at -1, so any later
     * value shows which row's delete was reported.
     */
    public static class CanvasActivity extends Activity implements CanvasItemAdapter.onDeleteListener {
        int deleted = -1;

        public void onDelete(int i) {
            deleted = i;
        }

        public void onCanvasText(int i) {
        }

        public void onCanvasImage(int position) {
        }

        public void onImage(int i) {
        }
    }

    @Test
    public void selectFontAdapterMarksOnlyTheShownRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectFontAdapter adapter = new SelectFontAdapter(activity);
        FrameLayout parent = new FrameLayout(activity);
        // Marks row 2 as the chosen font before any row is built, so every getView below sees it.
        adapter.show(2);
        for (int row = 0; row < adapter.getCount(); row++) {
            TextView font = adapter.getView(row, null, parent).findViewById(R.id.tvSelectFont);
            assertNotNull(font.getTypeface());
            // The background is compared by the resource it was created from, as Robolectric's
            // shadow records.
            assertEquals(row == 2 ? R.mipmap.font_selected_bg : R.mipmap.font_not_selected_bg,
                    shadowOf(font.getBackground()).getCreatedFromResId());
            // Colours are full ARGB ints: opaque white on the marked row, opaque black on all
            // others.
            assertEquals(row == 2 ? 0xFFFFFFFF : 0xFF000000, font.getCurrentTextColor());
        }
    }

    @Test
    public void canvasItemAdapterShowsEachItemByTypeAndHidesHiddenOnes() {
        CanvasActivity activity = Robolectric.buildActivity(CanvasActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A text item that is made hidden, to check that its row is gone rather than drawn with a
        // different look.
        CanvasText hidden = new CanvasText(0, 0, 0, "gone", "#000000", 0, 0);
        hidden.setHidden(true);
        // One text item, one image from a drawable resource, one from a bitmap, and the hidden
        // text, so their positions are 0 to 3.
        ArrayList<CanvasText> items = new ArrayList<>(Arrays.asList(
                new CanvasText(0, 0, 0, "Hello", "#000000", 0, 0),
                new CanvasText(0, 0, 0, 1, R.mipmap.font_selected_bg),
                new CanvasText(0, 0, 0, 2, bitmap),
                hidden));
        CanvasItemAdapter adapter = new CanvasItemAdapter(activity, items, activity, 0);
        FrameLayout parent = new FrameLayout(activity);

        View text = adapter.getView(0, null, parent);
        assertEquals("Hello", ((TextView) text.findViewById(R.id.txt)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.img).getVisibility());

        ImageView resource = adapter.getView(1, null, parent).findViewById(R.id.img);
        assertEquals(R.mipmap.font_selected_bg, shadowOf(resource.getDrawable()).getCreatedFromResId());

        View image = adapter.getView(2, null, parent);
        assertEquals(bitmap, ((BitmapDrawable) ((ImageView) image.findViewById(R.id.img)).getDrawable()).getBitmap());
        assertEquals(View.GONE, image.findViewById(R.id.txt).getVisibility());

        // Gone is checked on the row's root view, not on one of its children.
        assertEquals(View.GONE, adapter.getView(3, null, parent).getVisibility());

        // The delete button of row 2 must pass position 2 to onDelete.
        image.findViewById(R.id.btn).performClick();
        assertEquals(2, activity.deleted);
    }
}
