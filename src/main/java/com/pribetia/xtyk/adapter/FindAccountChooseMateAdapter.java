/*
 * Lists classmates by name for a single choice during account recovery. selectedPosition holds the
 * one chosen row or -1; tapping a row selects it, tapping it again clears it, and every change
 * tells the view whether the next button may be clicked before all rows are redrawn so only the
 * chosen name is in the selected state. setList resets the choice to none and disables the next
 * button.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.view.interface4view.IFindAccountChooseMateView;

import java.util.List;

/**
 * 找回账号时选择一位同学：点一次选中，再点取消；选中与否告诉页面下一步按钮能否点击
 */
public class FindAccountChooseMateAdapter extends RecyclerView.Adapter<FindAccountChooseMateAdapter.MateHolder> {
    private final Context context;
    private final IFindAccountChooseMateView view;
    private List<FindAccountMateInfoEntity> list;
    /**
     * -1 means no classmate is chosen; getSelectedStudentCode and the selected state set in
     * onBindViewHolder both rely on this value.
     */
    private int selectedPosition = -1;

    public FindAccountChooseMateAdapter(Context context, List<FindAccountMateInfoEntity> list, IFindAccountChooseMateView view) {
        this.context = context;
        this.list = list;
        this.view = view;
    }

    public void setList(List<FindAccountMateInfoEntity> list) {
        this.list = list;
        // Reset before the new list is shown, because an old index could point past the end or at
        // a different classmate.
        selectedPosition = -1;
        view.isNextButtonClickAble(false);
        notifyDataSetChanged();
    }

    /**
     * 选中同学的用户编码，未选中时为空字符串
     */
    public String getSelectedStudentCode() {
        return selectedPosition < 0 ? "" : list.get(selectedPosition).getUserCode();
    }

    @Override
    public MateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MateHolder(LayoutInflater.from(context).inflate(R.layout.item_find_account_mate, parent, false));
    }

    @Override
    public void onBindViewHolder(final MateHolder holder, int position) {
        holder.tvName.setText(list.get(position).getUserName());
        holder.tvName.setSelected(position == selectedPosition);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Toggle: with row 2 selected, tapping row 2 gives -1 and tapping row 4 gives 4.
                // The full redraw below is needed so the previously selected row is rebound and
                // loses its highlight.
                selectedPosition = pos == selectedPosition ? -1 : pos;
                view.isNextButtonClickAble(selectedPosition >= 0);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MateHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        MateHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_mate_name);
        }
    }
}
