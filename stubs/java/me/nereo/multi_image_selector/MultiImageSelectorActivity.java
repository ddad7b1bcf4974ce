// Stand-in for multi-image-selector's picker screen (not served by any registry): lists the device's
// images, the user ticks some (or takes a photo) and confirms; returns their paths as "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lists the device's pictures as plain path rows in a ListView with check marks, an optional
 * camera row on top and a confirm button, then returns the ticked paths or a new photo; the
 * library shows a thumbnail grid with a folder switcher instead.
 */
public class MultiImageSelectorActivity extends Activity {
    static final String EXTRA_SHOW_CAMERA = "show_camera", EXTRA_COUNT = "max_select_count";
    private static final int REQUEST_CAMERA = 100;
    private final ArrayList<String> mPaths = new ArrayList<>();
    private int mOffset, mCount;
    private ListView mList;
    private File mPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 9);
        Set<String> found = new LinkedHashSet<>();
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) if (new File(c.getString(0)).isFile()) found.add(c.getString(0));
            c.close();
        }
        // Besides MediaStore, this walks the Pictures and DCIM folders two levels deep by file
        // extension, which the library, reading MediaStore only, does not do.
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 2);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 2);
        ArrayList<String> labels = new ArrayList<>();
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            labels.add("拍照");
            mOffset = 1;
        }
        mPaths.addAll(found);
        labels.addAll(mPaths);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<>();
                SparseBooleanArray checked = mList.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i) && checked.keyAt(i) >= mOffset) result.add(mPaths.get(checked.keyAt(i) - mOffset));
                }
                if (!result.isEmpty()) finishWith(result);
            }
        });
        mList = new ListView(this);
        mList.setChoiceMode(mCount > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        mList.setAdapter(new ArrayAdapter<>(this, mCount > 1 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, labels));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mOffset) {
                    mList.setItemChecked(position, false);
                    takePhoto();
                } else if (mList.getCheckedItemCount() > mCount) {
                    mList.setItemChecked(position, false);
                }
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(confirm);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private static void scan(File dir, Set<String> found, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth > 0) scan(f, found, depth - 1);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp")) found.add(f.getAbsolutePath());
        }
    }

    private void takePhoto() {
        mPhoto = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mPhoto));
        if (intent.resolveActivity(getPackageManager()) != null) startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mPhoto.isFile()) {
            ArrayList<String> result = new ArrayList<>();
            result.add(mPhoto.getAbsolutePath());
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        finish();
    }
}
