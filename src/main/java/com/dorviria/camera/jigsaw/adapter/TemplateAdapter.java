/*
 * Shows a ready-made list of thumbnail views in a RecyclerView and tracks which template is
 * selected. setModelViews supplies the views whole. Each view gets its own view type, so
 * onCreateViewHolder wraps the view at that index instead of inflating one, and onBindViewHolder
 * only attaches the tap handler. A tap runs setSelectedTemplate, which marks each view by
 * comparing its template object, and then reports the adapter position to the listener if one is
 * set.
 */
package com.dorviria.camera.jigsaw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorviria.camera.jigsaw.listener.OnItemClickListener;
import com.dorviria.camera.jigsaw.model.JigsawTemplate;
import com.dorviria.camera.jigsaw.widget.JigsawModelLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of template thumbnails. A tap makes its template the selected one, marks it and then
 * tells the listener.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {
    private final int thumbnailSize;
    private List<JigsawModelLineView> modelViews = new ArrayList<>();
    private JigsawTemplate selectedTemplate;
    private OnItemClickListener onItemClickListener;

    public TemplateAdapter(Context context) {
        // 72 dp in pixels, truncated by the cast; for example, a density of 2 gives 144 px.
        thumbnailSize = (int) (72 * context.getResources().getDisplayMetrics().density);
    }

    public void setModelViews(List<JigsawModelLineView> modelViews) {
        this.modelViews = modelViews;
        notifyDataSetChanged();
    }

    public JigsawTemplate getSelectedTemplate() {
        return selectedTemplate;
    }

    public void setSelectedTemplate(JigsawTemplate selectedTemplate) {
        this.selectedTemplate = selectedTemplate;
        for (JigsawModelLineView view : modelViews) {
            // Compares by identity, so a view holding an equal but separate template object stays
            // unselected.
            view.setSelected(view.getTemplateEntity() == selectedTemplate);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each thumbnail is a view type of its own, so no thumbnail's view is handed to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the position, so this is the view at that index. Its margins are a
        // twelfth of the size, for example 144 / 12 = 12 px on each side.
        JigsawModelLineView view = modelViews.get(viewType);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(thumbnailSize, thumbnailSize);
        params.setMargins(thumbnailSize / 12, thumbnailSize / 12, thumbnailSize / 12, thumbnailSize / 12);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated before the listener runs, so the listener already sees
                // the new getSelectedTemplate.
                setSelectedTemplate(((JigsawModelLineView) view).getTemplateEntity());
                if (onItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's
                    // data is changing.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelViews.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
