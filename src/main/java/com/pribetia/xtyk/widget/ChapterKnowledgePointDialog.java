/*
 * Shows a bottom sheet with a "完成" button above a chapter tree list and hands the chosen node's id
 * and entity name to the listener. Tapping a tree node records it in selectedNode and asks the
 * adapter to highlight it; the button reads that field later. mustSelectLeaf is checked on every
 * tap, so setMustSelectLeaf only affects taps made after it is called.
 */
package com.pribetia.xtyk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.xtyk.adapter.ChapterTreeAdapter;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.xtyk.widget.TreeView.tree.bean.Node;
import com.pribetia.xtyk.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.List;

/**
 * 选择章节：树形列表选中一个节点，点“完成”回调其编码和名称。
 * setMustSelectLeaf(true) 时只能选最末一级。
 */
public class ChapterKnowledgePointDialog extends Dialog {
    /**
     * Defaults to false, so any node, leaf or not, can be chosen until setMustSelectLeaf(true) is
     * called.
     */
    private boolean mustSelectLeaf;
    /**
     * Stays null until a permitted node is tapped; the complete button uses null to mean nothing
     * chosen yet.
     */
    private Node selectedNode;

    public interface OnCompleteClickListener {
        void onClick(String code, String chapterName);
    }

    public ChapterKnowledgePointDialog(final Context context, int themeResId, List<TxtBookChapterBean> datas, final OnCompleteClickListener listener) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        TextView complete = new TextView(context);
        complete.setText("完成");
        complete.setGravity(Gravity.END);
        complete.setTextColor(Color.parseColor("#3F9AF3"));
        complete.setPadding(padding, padding, padding, padding);
        content.addView(complete);
        ListView listView = new ListView(context);
        // Height 0 with weight 1 lets the list take whatever height is left under the button
        // inside the fixed-height window.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        try {
            // If the adapter constructor throws, the exception is only printed and the list is
            // left with no adapter, so nothing can be selected and "完成" always shows the toast.
            final ChapterTreeAdapter<TxtBookChapterBean> adapter = new ChapterTreeAdapter<>(listView, context, datas, 0);
            adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // A tap on a branch node while leaves are required is ignored, so any earlier
                    // selection and its highlight stay in place.
                    if (mustSelectLeaf && !node.isLeaf()) return;
                    selectedNode = node;
                    adapter.updateColor(node.getId());
                }
            });
            listView.setAdapter(adapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open with only a toast, so the user must pick a node before it
                // can close.
                if (selectedNode == null) {
                    Toast.makeText(context, "请选择章节", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) listener.onClick(selectedNode.getId(), selectedNode.getEntity().getTbName());
                dismiss();
            }
        });
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Window height is two thirds of the screen height, for example 1920 px gives 1280 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
    }

    public void setMustSelectLeaf(boolean mustSelectLeaf) {
        this.mustSelectLeaf = mustSelectLeaf;
    }
}
