// Small replacement for the folder chooser library (its served build needs support-library and
// option classes that no registry here serves): lists the folders of the current one, a tap opens
// one, "Up" goes to the parent and "Choose" returns the current folder.
package net.rdrei.android.dirchooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryChooserActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    public static final String RESULT_SELECTED_DIR = "selected_dir";
    public static final int RESULT_CODE_DIR_SELECTED = 1;

    private File current;
    private TextView title;
    private ArrayAdapter<String> folders;
    private DirectoryChooserConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing config is accepted here, and then every subfolder is listed, whereas the
        // library rejects a start without one.
        config = (DirectoryChooserConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        Button up = new Button(this);
        up.setText("Up");
        up.setOnClickListener(v -> {
            if (current.getParentFile() != null) {
                open(current.getParentFile());
            }
        });
        root.addView(up);
        Button choose = new Button(this);
        choose.setText("Choose");
        choose.setOnClickListener(v -> {
            setResult(RESULT_CODE_DIR_SELECTED, new Intent().putExtra(RESULT_SELECTED_DIR, current.getAbsolutePath()));
            finish();
        });
        root.addView(choose);
        ListView list = new ListView(this);
        folders = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(folders);
        list.setOnItemClickListener((parent, view, position, id) -> open(new File(current, folders.getItem(position))));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File folder) {
        current = folder;
        title.setText(folder.getAbsolutePath());
        List<String> names = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && (config == null || config.allowReadOnlyDirectory || child.canWrite())) {
                    names.add(child.getName());
                }
            }
        }
        Collections.sort(names);
        folders.clear();
        folders.addAll(names);
    }
}
