/*
 * Lists every image in the device's media store as tiles, newest first, and lets the member toggle
 * any number of them. Picks are kept in the order they were tapped. The done button hands them to
 * handOn, which either starts cropping with them or opens MultipleImageUploadActivity with all of
 * them, then closes the host AddPhotoScreen. The adapter reads the images and picked lists
 * directly, so a tap only changes picked and asks the grid to redraw.
 */
package com.seldenor.photo;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.cropper.Crop;

import java.util.ArrayList;

/** Gallery page of the add-photo screen: the device's images; the picked ones go on as a taken photo does (crop or upload). */
public class GalleryFolder extends Fragment {
    /**
     * images holds every media-store image as a content uri, newest first; picked holds the tapped
     * ones in tap order, and that order decides which one handOn crops.
     */
    private final ArrayList<Uri> images = new ArrayList<>(), picked = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.gallery_folder, container, false);
        // Cleared first because the view can be created again for the same fragment; without this,
        // the list would gain duplicates.
        images.clear();
        // Only the _ID column is read, and each id becomes a content uri under the external images
        // collection. A null cursor skips the loop and leaves the list empty.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }
        // The empty message shows only when the query found no image at all.
        page.findViewById(R.id.gallery_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = page.findViewById(R.id.gallery_grid);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView tile = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                // The tile height is a third of the screen width, so 1080 px gives 360 px; the
                // width fills the grid column.
                int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
                tile.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // a picked image is framed in green and dimmed
                boolean isPicked = picked.contains(images.get(position));
                // The 12 px padding lets the green background show as a frame around the picture.
                tile.setPadding(isPicked ? 12 : 0, isPicked ? 12 : 0, isPicked ? 12 : 0, isPicked ? 12 : 0);
                // Unpicked tiles are set back to transparent and full opacity because a recycled
                // tile keeps whatever a picked tile set on it.
                tile.setBackgroundColor(isPicked ? ContextCompat.getColor(parent.getContext(), R.color.themegreen_txt) : 0);
                tile.setAlpha(isPicked ? 0.7f : 1f);
                // thumbnails of the tile's size
                Glide.with(GalleryFolder.this).load(images.get(position)).override(side).into(tile);
                return tile;
            }
        };
        grid.setAdapter(adapter);
        Button done = page.findViewById(R.id.gallery_done);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // remove returns true when the image was already picked, so one tap toggles it; a new
            // pick goes to the end of the list.
            if (!picked.remove(images.get(position))) picked.add(images.get(position));
            // Done is enabled only while at least one image is picked, which handOn needs for
            // picked.get(0).
            done.setEnabled(!picked.isEmpty());
            // Redraws every tile so the frames follow the new set of picks.
            adapter.notifyDataSetChanged();
        });
        done.setOnClickListener(v -> handOn());
        return page;
    }

    /** As the camera's photo: a member without photos crops the first one, else the photos go to the upload screen. */
    private void handOn() {
        AddPhotoScreen screen = (AddPhotoScreen) requireActivity();
        String prime = getArguments() == null ? null : getArguments().getString("primeintermediate");
        // The onboarding source is the exception: even a member without photos sends the picks to
        // the upload screen from there.
        if (!AppState.getInstance().getMemberStats().get("PHOTOAVAILABLE").equals("Y") && !"AddPhotoOnBoarding".equals(AppState.getInstance().Frompage)) {
            // Crop receives the whole pick list, the first pick as text, the host screen and the
            // prime value.
            Crop.beginCrop(picked, picked.get(0).toString(), screen, true, prime);
        } else {
            // The source extra is the host's pageSource joined to AddPhotoScreen by an underscore,
            // so a pageSource of X gives X_AddPhotoScreen.
            startActivity(new Intent(screen, MultipleImageUploadActivity.class).putParcelableArrayListExtra("all_path", picked)
                    .putExtra("AddPhotoPageSource", screen.pageSource + "_" + AddPhotoScreen.class.getSimpleName())
                    .putExtra("primeintermediate", prime));
        }
        // The host is closed in both branches, so the member goes back to the screen before it.
        screen.finish();
    }
}
