/*
 * Shows one category at a time: pictures from the external-storage folder "Screenshots", PDFs from
 * "PDF", or any file from "TabScan/Log". Each folder is listed newest first into beans, whose
 * indexes are the positions that grid taps and log check boxes pass to select. select maintains
 * selected, the chosen paths in check order, which is emptied on every category switch and holds
 * at most one path in single mode. The finish action returns those paths and, in single mode, also
 * posts the path as a PhotoEvent.
 */
package com.syvilio.tabscan.fileselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.model.PhotoEvent;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.customview.FileSelectPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件选择: picks screenshots/pictures, PDF reports or other files (data logs) and returns their
 * paths in the extra "selector_bundle_paths". Extras: "selector_request_code_key" (mode),
 * "selector_is_multiple" (several files or one), "popup_is_enable" (false: pictures only, no
 * category pop-up). A single pick is also posted as a PhotoEvent for the report preview.
 */
public class FileSelectActivity extends BaseActivity implements PdfSelectAdapter.OnItemClickClass {

    /**
     * Category codes held in type; showType treats any value other than image or PDF as "other".
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_PDF = 1;
    private static final int TYPE_OTHER = 2;

    @BindView(R.id.action_file_select)
    LinearLayout action_file_select;
    @BindView(R.id.title_contain_ll)
    LinearLayout title_contain_ll;
    @BindView(R.id.image_gridView)
    GridView image_gridView;
    @BindView(R.id.file_content_layout)
    LinearLayout file_content_layout;
    @BindView(R.id.pdf_content_layout)
    LinearLayout pdf_content_layout;
    @BindView(R.id.image_content_layout)
    LinearLayout image_content_layout;
    @BindView(R.id.top_arrow)
    ImageView top_arrow;
    @BindView(R.id.select_text)
    TextView select_text;
    @BindView(R.id.pdf_gridView)
    GridView pdf_gridView;
    @BindView(R.id.llnoDataPromptTV)
    LinearLayout llnoDataLayout;

    private boolean isMultiple;
    private boolean popupEnable;
    /**
     * Starts at -1, matching no category, so the first showType(TYPE_IMAGE) is not skipped by the
     * same-type check.
     */
    private int type = -1;
    /**
     * Index-aligned with the grid adapters and the log check boxes: position i in a callback means
     * beans.get(i).
     */
    private List<PdfBean> beans = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Kept in a field so the listener can dismiss the pop-up it belongs to; a new pop-up is built
     * on each click.
     */
    private FileSelectPopWin popWin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_file_select);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isMultiple = intent.getBooleanExtra("selector_is_multiple", false);
        // Defaults to true, so a caller that sets nothing gets the arrow and the category pop-up.
        popupEnable = intent.getBooleanExtra("popup_is_enable", true);
        top_arrow.setVisibility(popupEnable ? View.VISIBLE : View.GONE);
        showType(TYPE_IMAGE);
    }

    @OnClick(R.id.file_select_btn_return)
    public void onBackClick() {
        finish();
    }

    /** The category bar: opens the pop-up with pictures / PDF / other files. */
    public void onFileSelectClick() {
        // With the pop-up disabled, the screen stays on pictures for good.
        if (!popupEnable) {
            return;
        }
        popWin = new FileSelectPopWin(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_pictrue:
                        showType(TYPE_IMAGE);
                        break;
                    case R.id.layout_pdf:
                        showType(TYPE_PDF);
                        break;
                    case R.id.layout_other:
                        showType(TYPE_OTHER);
                        break;
                }
                // Every click the listener receives dismisses the pop-up, including ids that match
                // no category.
                popWin.dismiss();
            }
        });
        popWin.showAsDropDown(action_file_select);
    }

    public void onFinishClick() {
        // An empty selection keeps the screen open with a toast, and no result is set.
        if (selected.isEmpty()) {
            UIUtil.toast(R.string.file_select_none);
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("selector_bundle_paths", selected);
        setResult(RESULT_OK, data);
        // In single mode selected holds exactly one path here, because select clears it before
        // each add.
        if (!isMultiple) {
            EventBus.getDefault().post(new PhotoEvent(selected.get(0)));
        }
        finish();
    }

    private void showType(int newType) {
        // Choosing the category already shown keeps the current lists and selection.
        if (type == newType) {
            return;
        }
        type = newType;
        // Selection and beans are cleared together because positions from the old list mean
        // nothing in the new one.
        selected.clear();
        beans.clear();
        image_content_layout.setVisibility(type == TYPE_IMAGE ? View.VISIBLE : View.GONE);
        pdf_content_layout.setVisibility(type == TYPE_PDF ? View.VISIBLE : View.GONE);
        file_content_layout.setVisibility(type == TYPE_OTHER ? View.VISIBLE : View.GONE);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        switch (type) {
            case TYPE_IMAGE:
                select_text.setText(R.string.file_select_pictures);
                for (File f : list(new File(root, "Screenshots"), ".png", ".jpg", ".jpeg")) {
                    beans.add(new PdfBean(f.getName(), f.getPath(), f.getPath()));
                }
                image_gridView.setAdapter(new PdfSelectAdapter(this, beans, this));
                break;
            case TYPE_PDF:
                select_text.setText(R.string.file_select_pdf);
                for (File f : list(new File(root, "PDF"), ".pdf")) {
                    // Replaces the last four characters (".pdf" in any case, since the match was
                    // case-insensitive) with ".png", so ".../PDF/a.pdf" looks for ".../PDF/a.png".
                    // A missing image leaves the tile with a null picture.
                    String png = f.getPath().substring(0, f.getPath().length() - 4) + ".png";
                    beans.add(new PdfBean(f.getName(), f.getPath(), new File(png).exists() ? png : null));
                }
                pdf_gridView.setAdapter(new PdfSelectAdapter(this, beans, this));
                break;
            default:
                select_text.setText(R.string.file_select_other);
                // These rows are views added directly rather than an adapter, so the previous
                // boxes must be removed first.
                file_content_layout.removeAllViews();
                for (File f : list(new File(root, "TabScan/Log"))) {
                    beans.add(new PdfBean(f.getName(), f.getPath(), null));
                    final CheckBox box = new CheckBox(this);
                    box.setText(f.getName());
                    box.setGravity(Gravity.CENTER_VERTICAL);
                    // Each box captures the index its file got in beans.
                    final int position = beans.size() - 1;
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            select(position, isChecked);
                            // In single mode, checking one box unchecks all the others. Each of
                            // those fires this listener with false and removes its own path, while
                            // select(position, true) has already emptied the list.
                            for (int i = 0; !isMultiple && isChecked && i < file_content_layout.getChildCount(); i++) {
                                if (file_content_layout.getChildAt(i) != box) {
                                    ((CheckBox) file_content_layout.getChildAt(i)).setChecked(false);
                                }
                            }
                        }
                    });
                    file_content_layout.addView(box);
                }
                break;
        }
        // The no-data prompt shows when the folder is missing or unreadable, or has no matching
        // file.
        llnoDataLayout.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Files of a folder ending with one of the suffixes (any file when none is given), newest first. */
    private static List<File> list(File dir, String... suffixes) {
        List<File> result = new ArrayList<>();
        // listFiles returns null when dir is missing or not a directory, and that case gives an
        // empty list.
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        for (File f : files) {
            if (!f.isFile()) {
                continue;
            }
            String name = f.getName().toLowerCase();
            // With no suffixes every file matches; otherwise the lowercased name must end in one
            // of them, so "A.JPG" matches ".jpg".
            boolean match = suffixes.length == 0;
            for (String s : suffixes) {
                match |= name.endsWith(s);
            }
            if (match) {
                result.add(f);
            }
        }
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed, so a larger timestamp sorts first and the newest
                // file leads.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return result;
    }

    @Override
    public void OnItemClick(View v, int position, CheckBox checkBox) {
        // The tap toggles the tile's box itself, and the new state decides whether the path is
        // added or removed.
        checkBox.setChecked(!checkBox.isChecked());
        select(position, checkBox.isChecked());
        if (!isMultiple && checkBox.isChecked()) {
            // Walks the shown grid's current child views, each expected to contain a checkBox1.
            GridView grid = type == TYPE_PDF ? pdf_gridView : image_gridView;
            for (int i = 0; i < grid.getChildCount(); i++) {
                CheckBox other = (CheckBox) grid.getChildAt(i).findViewById(R.id.checkBox1);
                if (other != checkBox) {
                    other.setChecked(false);
                }
            }
        }
    }

    /**
     * In single mode an add clears the list first, so the newest check replaces the old one. A
     * path already present is not added twice, and unchecking removes it if present.
     */
    private void select(int position, boolean checked) {
        String path = beans.get(position).getPath();
        if (checked) {
            if (!isMultiple) {
                selected.clear();
            }
            if (!selected.contains(path)) {
                selected.add(path);
            }
        } else {
            selected.remove(path);
        }
    }
}
