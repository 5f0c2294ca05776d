/*
 * Shows a yes/no confirmation whose hint text and confirm action follow the isSave flag: true
 * gives the save hint and saveOp, false gives the cancel hint and cancelOp. The view is built once
 * in the constructor, so show applies the hint again in case setSave changed the flag. Only the no
 * button dismisses the dialog.
 */
package com.syvilio.tabscan.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.R;

public class EditReportDialog extends Dialog {
    private EditReportListener listener;

    /**
     * Picks both the hint text and the callback; it is read again on every show and on every
     * confirm click.
     */
    private boolean isSave;

    private Context mContext;

    private TextView hintTv;

    public EditReportDialog(@NonNull Context context,
                            boolean isSave, EditReportListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.isSave = isSave;
        this.mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_edit_report_hint, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        TextView noTv = ButterKnife.findById(view, R.id.btn_edit_no);
        TextView yesTv = ButterKnife.findById(view, R.id.btn_edit_yes);
         hintTv = ButterKnife.findById(view, R.id.edit_hint_tv);
        if (isSave) {
            hintTv.setText(R.string.edit_report_sure_hint);
        } else {
            hintTv.setText(R.string.edit_report_cancel_hint);
        }
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Nothing happens when listener is null, and this handler never dismisses, so the dialog
        // stays open after confirming unless it is closed elsewhere.
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (isSave) {
                        listener.saveOp();
                    } else {
                        listener.cancelOp();
                    }
                }
            }
        });
    }

    /**
     * init sets the hint only once, so it is chosen again here from the current flag.
     */
    @Override
    public void show() {
        if (null!=hintTv){
            if (isSave) {
                hintTv.setText(R.string.edit_report_sure_hint);
            } else {
                hintTv.setText(R.string.edit_report_cancel_hint);
            }
        }
        super.show();
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public interface EditReportListener {
        void saveOp();

        void cancelOp();
    }
}
