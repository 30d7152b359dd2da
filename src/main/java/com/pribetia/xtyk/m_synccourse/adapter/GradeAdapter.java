/*
 * Renders a single-choice list of grade/term entries. The constructor and updateView run the list
 * through a synchronous RxJava Observable, keeping each entry whose grade and term codes equal the
 * requested ones and storing its index in currentPosition. The row at currentPosition is drawn
 * with the selected style. Tapping a row moves the selection and redraws all rows, and
 * getCurrentItem reports the chosen index to the caller.
 */
package com.pribetia.xtyk.m_synccourse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;

import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Index of the selected row; stays 0, the first row, when the constructor finds no match, and
     * keeps its old value when updateView finds none.
     */
    private int currentPosition = 0;
    private List<GradeEntity.DataBean> list;


    public GradeAdapter(Context context, List<GradeEntity.DataBean> list, String currentGrade, String currentTerm) {
        this.context = context;
        this.list = list;

        // Observable.from over a list emits synchronously, so currentPosition is set before the
        // constructor returns. If several entries match, each onNext overwrites the last and the
        // final match wins.
        Observable.from(list).filter(new Func1<GradeEntity.DataBean, Boolean>() {
            @Override
            public Boolean call(GradeEntity.DataBean dataBean) {
                return Objects.equals(dataBean.gradeCode,currentGrade)
                        && Objects.equals(dataBean.termCode,currentTerm);
            }
        }).map(new Func1<GradeEntity.DataBean, Integer>() {
            @Override
            public Integer call(GradeEntity.DataBean dataBean) {
                    // indexOf returns the index of the first element equal to the matched bean.
                    return list.indexOf(dataBean);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer i) {
                currentPosition = i;
            }
        });

    }

    public void updateView(String currentGrade, String currentTerm) {
        // Same matching as the constructor, but runs against the current list so the highlight can
        // follow a new grade/term chosen elsewhere.
        Observable.from(list).filter(new Func1<GradeEntity.DataBean, Boolean>() {
            @Override
            public Boolean call(GradeEntity.DataBean dataBean) {
                return Objects.equals(dataBean.gradeCode,currentGrade)
                        && Objects.equals(dataBean.termCode,currentTerm);
            }
        }).map(new Func1<GradeEntity.DataBean, Integer>() {
            @Override
            public Integer call(GradeEntity.DataBean dataBean) {
                return  list.indexOf(dataBean);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
                // The redraw happens once, after every match has been applied; it runs even when
                // nothing matched, leaving the old selection in place.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                currentPosition = integer;
            }
        });



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GradeEntity.DataBean dataBean = list.get(position);
        ItemHolder itemViewHolder = (ItemHolder) holder;
        // Label format is grade name then term name in parentheses, for example "三年级" and "上学期"
        // give "三年级(上学期)".
        itemViewHolder.tvItem.setText(dataBean.gradeName + "(" + dataBean.termName + ")");

        // Selected row gets white text on the selected shape; all others get black text on the
        // plain shape, and both branches set both values because holders are recycled.
        if (currentPosition == position) {
            itemViewHolder.tvItem.setTextColor(context.getResources().getColor(R.color.col_white));
            itemViewHolder.tvItem.setBackgroundResource(R.drawable.shape_filter_selected);
        } else {
            itemViewHolder.tvItem.setTextColor(context.getResources().getColor(R.color.col_text_black));
            itemViewHolder.tvItem.setBackgroundResource(R.drawable.shape_filter);
        }

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, then redraws every row so the
                // previously selected one loses its highlight.
                currentPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Index into the list passed to the constructor; callers read the entry at this index to get
     * the chosen grade and term.
     */
    public int getCurrentItem() {
        return currentPosition;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ItemHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
        }
    }

}
