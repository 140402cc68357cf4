// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the items (by TextProvider.provideText(), else toString()) with one of them
 * checked; OK hands the checked position and item to the listener.
 */
public class OptionPicker {
    private final Activity activity;
    private final WheelView wheelView = new WheelView();
    private final List<Object> data = new ArrayList<>();
    private OnOptionPickedListener onOptionPickedListener;
    private int bodyWidth;
    private int selectedPosition = -1;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    /** Width of the dialog in dp. */
    public void setBodyWidth(int bodyWidth) {
        this.bodyWidth = bodyWidth;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.onOptionPickedListener = listener;
    }

    public void setData(List<?> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void setDefaultPosition(int position) {
        this.selectedPosition = position;
    }

    public void show() {
        List<String> texts = new ArrayList<>();
        for (Object item : data) {
            texts.add(item instanceof TextProvider ? ((TextProvider) item).provideText() : String.valueOf(item));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(wheelView.getTextGravity());
                return view;
            }
        };
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            selectedPosition = -1;
        }
        // The library shows a scrolling wheel; this stub shows a single-choice list in an
        // AlertDialog, and pressing OK with nothing checked calls no listener.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(adapter, selectedPosition, (d, which) -> selectedPosition = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (selectedPosition >= 0) {
                        onOptionPickedListener.onOptionPicked(selectedPosition, data.get(selectedPosition));
                    }
                })
                .create();
        dialog.show();
        if (bodyWidth > 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            dialog.getWindow().setLayout((int) (bodyWidth * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
