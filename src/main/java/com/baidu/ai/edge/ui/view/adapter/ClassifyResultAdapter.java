/*
 * Binds DetectResultModel items to list rows that show a name and a formatted confidence. Every
 * row is inflated from the layout id given at construction.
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

public class ClassifyResultAdapter extends ArrayAdapter<DetectResultModel> {
    /**
     * Layout id taken from the constructor and inflated in getView. The layout must contain views
     * with the ids name and confidence.
     */
    private int resourceId;

    public ClassifyResultAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        resourceId = resource;
    }

    public ClassifyResultAdapter(@NonNull Context context, int resource, @NonNull List<DetectResultModel> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DetectResultModel detectResultModel = getItem(position);
        // convertView is ignored, so each call inflates a new row. The null root means the
        // layout's own root layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(resourceId,null);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView confidence = (TextView) view.findViewById(R.id.confidence);
        name.setText(String.valueOf(detectResultModel.getName()));

        confidence.setText(StringUtil.formatFloatString(detectResultModel.getConfidence()));
        return view;
    }
}
