/*
 * Shows a list of subjects as selectable filter items and keeps track of one selected position.
 * The constructor and updateView each turn a subject code into an index: they filter the list for
 * beans whose code matches and look up that bean's position. The result goes into currentPosition,
 * which onBindViewHolder reads to style every item and which a click on an item overwrites.
 * getCurrentItem hands the selected index back to the hosting screen.
 */
package com.pribetia.xtyk.m_synccourse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;

import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubjectEntity.DataBean> list;
    private Context context;
    /**
     * Selected index into list. It stays 0 when no bean matches the code given to the constructor.
     */
    private int currentPosition = 0;


    public SubjectAdapter(Context context, final List<SubjectEntity.DataBean> list, final String subjectCode) {
        this.context = context;
        this.list = list;
        // With no scheduler the observable runs synchronously, so currentPosition is set before
        // the constructor returns. Objects.equals lets a null code match a bean whose code is
        // null. Each onNext overwrites the index, so with several matches the last one emitted is
        // kept. For example, codes [A, B, C] with "B" give 1.
        Observable.from(list).filter(new Func1<SubjectEntity.DataBean, Boolean>() {
            @Override
            public Boolean call(SubjectEntity.DataBean subjectBean) {
                return Objects.equals(subjectBean.code, subjectCode);
            }
        }).map(new Func1<SubjectEntity.DataBean, Integer>() {
            @Override
            public Integer call(SubjectEntity.DataBean subjectBean) {
                return list.indexOf(subjectBean);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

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

    /**
     * Unlike the constructor, this leaves currentPosition unchanged when nothing matches. It still
     * redraws all items in onCompleted, whether or not a match was found.
     */
    public void updateView(final String subjectCode) {
        Observable.from(list).filter(new Func1<SubjectEntity.DataBean, Boolean>() {
            @Override
            public Boolean call(SubjectEntity.DataBean subjectBean) {
                return Objects.equals(subjectBean.code, subjectCode);
            }
        }).map(new Func1<SubjectEntity.DataBean, Integer>() {
            @Override
            public Integer call(SubjectEntity.DataBean subjectBean) {
                return list.indexOf(subjectBean);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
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
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SubjectEntity.DataBean bean = list.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tvItem.setText(bean.name);
        // Only the position equal to currentPosition gets the selected style. Every other item
        // gets the plain style, which also resets views recycled from a previously selected row.
        if (currentPosition == position) {
            itemHolder.tvItem.setTextColor(context.getResources().getColor(R.color.col_white));
            itemHolder.tvItem.setBackgroundResource(R.drawable.shape_filter_selected);
        } else {
            itemHolder.tvItem.setTextColor(context.getResources().getColor(R.color.col_text_black));
            itemHolder.tvItem.setBackgroundResource(R.drawable.shape_filter);
        }
        // The position is captured at bind time. A click makes it the selection and rebinds every
        // item, so the old selection loses its highlight.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ItemHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
