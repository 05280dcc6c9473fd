/*
 * Binds DetectResultModel items to list rows that show index, name and formatted confidence. It
 * works like the classify adapter but adds an index column.
 */
package com.baidu.ai.edge.ui.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.ai.edge.ui.R;
import com.baidu.ai.edge.ui.util.StringUtil;
import com.baidu.ai.edge.ui.view.model.DetectResultModel;

import java.util.List;

public class DetectResultAdapter extends ArrayAdapter<DetectResultModel> {
    /**
     * Row layout id from the constructor. The layout needs views with the ids index, name and
     * confidence; otherwise findViewById returns null and setText throws.
     */
    private int resourceId;

    public DetectResultAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        resourceId = resource;
    }

    public DetectResultAdapter(@NonNull Context context, int resource, @NonNull List<DetectResultModel> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DetectResultModel detectResultModel = getItem(position); //获取当前项的实例
        // A new row is inflated on every call because convertView is never reused. The null root
        // drops the layout's root params.
        View view = LayoutInflater.from(getContext()).inflate(resourceId,null);
        TextView index = (TextView) view.findViewById(R.id.index);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView confidence = (TextView) view.findViewById(R.id.confidence);

        index.setText(String.valueOf(detectResultModel.getIndex()));
        name.setText(String.valueOf(detectResultModel.getName()));

        confidence.setText(StringUtil.formatFloatString(detectResultModel.getConfidence()));
        return view;
    }
}
