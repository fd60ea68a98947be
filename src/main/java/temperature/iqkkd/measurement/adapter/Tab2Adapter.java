package temperature.iqkkd.measurement.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import temperature.iqkkd.measurement.entity.Tab2Model;
import temperature.iqkkd.measurement.view.ImageLayout2;

/**
 * One ImageLayout2 card per Tab2Model; point taps go to the listener with the card index.
 */
public class Tab2Adapter extends RecyclerView.Adapter<Tab2Adapter.Holder> {

    private List<Tab2Model> data = new ArrayList<>();
    private ImageLayout2.OnItemClickListener listener;

    public void setNewInstance(List<Tab2Model> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ImageLayout2.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageLayout2 card = new ImageLayout2(parent.getContext());
        // Cards are 300dp wide and fill the list's height.
        int width = (int) (300 * parent.getResources().getDisplayMetrics().density);
        card.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The listener is read at tap time, so one set after binding still applies.
        holder.card.setData(data.get(position), position, (child, group) -> {
            if (listener != null) listener.onImageClick(child, group);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageLayout2 card;

        Holder(ImageLayout2 card) {
            super(card);
            this.card = card;
        }
    }
}
