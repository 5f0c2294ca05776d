/*
 * Bottom-sheet style popup that inflates the file-type chooser layout and routes its picture, PDF
 * and other rows to the one click listener the caller supplies. It spans the full width, fits its
 * content's height, takes focus, has a transparent background and an animation style, and closes
 * on a release above the top of its content.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvilio.tabscan.R;

public class FileSelectPopWin extends PopupWindow {

    private View view;

    private LinearLayout lin_image;
    private LinearLayout lin_pdf;
    private LinearLayout lin_other;

    public FileSelectPopWin(Context context, View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_file_select, null);

        // One shared listener serves all three rows, so the caller must tell the choice apart by
        // the clicked view's id.
        lin_image = (LinearLayout) view.findViewById(R.id.layout_pictrue);
        lin_pdf= (LinearLayout) view.findViewById(R.id.layout_pdf);
        lin_other = (LinearLayout) view.findViewById(R.id.layout_other);

        lin_image.setOnClickListener(onClickListener);
        lin_pdf.setOnClickListener(onClickListener);
        lin_other.setOnClickListener(onClickListener);

        // Together with focus and the background set below, this lets a touch outside the window
        // close the popup.
        this.setOutsideTouchable(true);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //点击内容区域上方时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The comparison uses the root view's top offset inside its parent, while y is
                // measured from the root view's own top edge.
                int height = view.getTop();
                int y = (int) event.getY();
                // Only the release closes the popup, so pressing or dragging above the content
                // does nothing until the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, including those that do not close the
                // popup.
                return true;
            }
        });
        // Lets the window resize when the soft keyboard appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}
