/*
 * Adapter for a grid of region names, three cells per row. updateRegions pads the list so the last
 * row is full, records which region id to highlight and refreshes the view. getView reuses row
 * views through ViewHolder, gives blank placeholder cells a plain border and gives the selected
 * region a highlighted border.
 */
package com.solnorix.commons.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds.DrawableRes;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.ResourceIds.LayoutRes;
import com.solnorix.commons.bean.Region;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 区域选择列表
 */
public class RegionAdapter extends BaseAdapter
{
    private Context context;

    private List<Region> regions;

    /**
     * Id of the region to highlight, where -1 means none. It starts at -1 until updateRegions sets
     * it.
     */
    private long selectedId;

    public RegionAdapter(Context context, List<Region> regions)
    {
        super();
        this.context = context;
        this.regions = regions;
        this.selectedId = -1;
    }

    /**
     * Appends placeholders to the caller's own list, so the caller sees them afterwards.
     */
    public void updateRegions(List<Region> regions, long selectedId)
    {
        this.selectedId = selectedId;
        // 需要补充空的列表，否则会影响布局
        int remain = regions.size() % 3;
        if(remain == 2)
        {
            regions.add(new Region(-1L, ""));
        }
        else if(remain == 1)
        {
            regions.add(new Region(-1L, ""));
            regions.add(new Region(-1L, ""));
        }
        this.regions = regions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position)
    {
        if(regions == null)
        {
            // Returns a fresh placeholder rather than null when no list has been set.
            return new Region(-1L, "");
        }
        return regions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, because placeholders all share id -1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so no new inflate or
        // findViewById is needed.
        if(convertView == null)
        {
            holder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(LayoutRes.region_text, parent, false);

            holder.nameView = (TextView) convertView.findViewById(IdRes.textView);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Region region = regions.get(position);
        String regionName = region.getName();

        holder.nameView.setText(regionName);

        // Placeholders have empty names, so they get a plain border instead of the pressable
        // selector.
        if(StringUtils.isBlank(regionName))
        {
            convertView.setBackgroundResource(DrawableRes.item_border);
        }
        else
        {
            convertView.setBackgroundResource(DrawableRes.list_selector);
        }

        // 高亮默认选择
        if(selectedId != -1 && region.getId() == selectedId)
        {
            convertView.setBackgroundResource(DrawableRes.item_border_selected);
        }

        holder.region = region;

        return convertView;
    }

    /**
     * Caches the name view, and the bound region for the row is exposed through the public region
     * field.
     */
    public static class ViewHolder
    {
        private TextView nameView;
        public Region region;
    }
}
