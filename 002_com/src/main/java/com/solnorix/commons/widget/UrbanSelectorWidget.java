/*
 * Region picker that lists cached provinces in a grid popup, can step into a province's children,
 * and reports the chosen province, city and county ids to dismissListener. popupState tracks which
 * list is shown, and showNextLevel switches between the lists. Item clicks go to
 * UrbanItemClickListener and clicks on the widget go to UrbanOpenClickListener. currentRegion
 * holds the pick in progress and savedRegion the last accepted one; onDismiss reconciles the two
 * and then notifies the listener. Bits in flags, 6 by default, add an all entry, prepend a
 * province entry to child lists, reset or keep state on open, choose short or full titles, and
 * decide whether an incomplete pick is rolled back.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.popup.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UrbanSelectorWidget extends PopupSelectorWidget<Region> {

    /**
     * Shared entry with id -1, placed first in the province list when flag bit 8 is set. Its name
     * is read through ContextHolder when the class loads, so a context must already be held by
     * then.
     */
    private static final Region allRegion = new Region(-1L, ContextHolder.getContext().getString(ResourceIds.StringRes.all));

    /**
     * Province list shown in state 1. setFlag and the attach and detach callbacks change it in
     * place.
     */
    private List<Region> regions;

    /**
     * Holds 1 while the province list is shown and 2 while a province's children are shown. A
     * value of 3 makes showNextLevel open the children of currentRegion.provinceId.
     */
    int popupState;
    /**
     * Last accepted pick. onDismiss copies it to or from currentRegion, depending on flags.
     */
    private final RegionId savedRegion = new RegionId();
    final RegionId currentRegion = new RegionId();

    int level;
    int flags;
    private OnItemClickListener itemClickListener2 = new UrbanItemClickListener(this);

    public UrbanSelectorWidget(Context context) {
        this(context, null);
    }

    public UrbanSelectorWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UrbanSelectorWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        popupState = 1;
        // The default 6 sets bits 2 and 4. Bit 8 is clear, so no all entry is added until setFlag
        // is called.
        flags = 6;
        level = 1;
        // Loads the cached provinces into regions, installs the item click listener and sets the
        // widget's own click handler.
        applySystemUiFlags();
    }

    /**
     * Returns null for null. Otherwise it builds a new Region from the getters, so renaming the
     * copy in showNextLevel leaves the cached region unchanged.
     */
    Region copyRegion(Region region) {

        if (region == null) {
            return null;
        }

        Region newRegion = new Region(region.getId(), region.getName(), region.getLat(), region.getLng());
        newRegion.setLevel(region.getLevel());
        newRegion.setParent(region.getParent());

        return newRegion;
    }

    // 将列表补齐，并在末尾添加“返回”项
    List<Region> padWithBackItem(List<Region> regions, boolean hasBack) {
        // A null list becomes an empty LinkedList. A non-null list is changed in place and
        // returned.
        if (regions == null) {
            regions = new LinkedList<Region>();
        }

        if (hasBack) {
            // Blank entries with id -1 fill the last row, so the back entry starts a new row. With
            // 4 columns and 10 regions, mod is 2, two blanks bring the size to 12, and the back
            // entry lands at index 12.
            final int mod = regions.size() % getNumColumns();
            if (mod != 0) {
                for (int i = 0; i < getNumColumns() - mod; i++) {
                    regions.add(new Region(-1L, ""));
                }
            }

            regions.add(new Region(-1L, "返回上级"));
        }

        return regions;
    }

    /**
     * Records the three ids as the pick in progress, sets the title, and closes the popup only
     * when dismiss is true. Only positive ids count as chosen.
     */
    final void updateSelection(String titleText, long provinceId, long cityId, long countyId, boolean dismiss) {
        currentRegion.provinceId = provinceId;
        currentRegion.countyId = countyId;
        currentRegion.cityId = cityId;
        // Strips the suffix that showNextLevel appends to a copied province name, so a title taken
        // from that entry shows the plain name.
        if (titleText != null && titleText.contains("全境")){
            titleText = titleText.replace("全境","");
        }

        // With bit 0x100 set, the title becomes the short name of the county if its id is
        // positive, or else of the city if that id is positive. Otherwise the passed text is kept.
        if ((flags & 0x100) == 256) {
            if (countyId > 0) {
                titleText = RegionCache.getName(countyId);
            } else if (cityId > 0) {
                titleText = RegionCache.getName(cityId);
            }
        }

        setTitleText(titleText);

        if (dismiss)
            dismissPopup();
    }

    private void applySystemUiFlags() {
        regions = new ArrayList<Region>(RegionCache.getProvinces());

        setOnPopupItemClickListener(itemClickListener2);
        setItems(regions);
        setOnClickListener(new UrbanOpenClickListener(this));
    }

    final void showNextLevel() {
        switch (popupState) {
        case 3:
            // Copies the cached children so that inserting the province entry and padding leave
            // the cache's list alone.
            final List<Region> counties = new LinkedList<Region>(RegionCache.getChildren(currentRegion.provinceId));
            boolean hasAll = (flags & 2) == 2;
            if (hasAll) {
                Region r = copyRegion(RegionCache.getRegion(currentRegion.provinceId));
                // The copy keeps the province's id, level and parent; only the name gets the
                // suffix.
                r.setName(r.getName() + "全境");
                counties.add(0, r);
            }

            this.getPopupWindow().setItems(padWithBackItem(counties, true));
            // Moves to state 2 and clears the county, since the popup now lists that province's
            // children.
            popupState = 2;
            currentRegion.countyId = -1;
            break;
        case 2:
            // From state 2 the province list returns, and the city and county are cleared so that
            // only the province remains chosen.
            this.getPopupWindow().setItems(regions);
            popupState = 1;
            currentRegion.cityId = -1;
            currentRegion.countyId = -1;
            break;
        default:
            // State 1 and any other value leave the popup as it is.
            break;
        }
    }

    private void notifySelectionChanged() {
        if (dismissListener != null) {
            dismissListener.onDismissed(this, currentRegion.provinceId, currentRegion.cityId, currentRegion.countyId);
        }
    }

    /**
     * Uses the most specific positive id, checking county, then city, then province. Bit 0x100
     * selects short names, otherwise full names are used. If no id is positive, the title is set
     * to null.
     */
    private void setTitleTextByRegionId(RegionId regionId) {
        if (regionId != null) {
            String text = null;
            if ((flags & 0x100) == 256) {
                if (regionId.countyId > 0) {
                    text = RegionCache.getName(regionId.countyId);
                } else if (regionId.cityId > 0) {
                    text = RegionCache.getName(regionId.cityId);
                } else if(regionId.provinceId > 0) {
                    text = RegionCache.getName(regionId.provinceId);
                }
            } else {
                if (regionId.countyId > 0) {
                    text = RegionCache.getFullName(regionId.countyId);
                } else if (regionId.cityId > 0) {
                    text = RegionCache.getFullName(regionId.cityId);
                } else if(regionId.provinceId > 0) {
                    text = RegionCache.getFullName(regionId.provinceId);
                }
            }

            setTitleText(text);
        }
    }
    
    @Override
    protected void show() {
        // Bit 0x10 drops the pick in progress on each open. Unless bit 0x200 is set, each open
        // also restarts at the province list in state 1.
        if ((flags & 0x10) == 16) {
            currentRegion.reset();
        }
        if ((flags & 0x200) != 512) {
            popupState = 1;
            this.getPopupWindow().setItems(regions);
        }
        super.show();
    }
    
    @Override
    public void showAt(View anchor) {
        // Applies the same preparation as show before anchoring the popup to the given view.
        if ((flags & 0x10) == 16) {
            currentRegion.reset();
        }
        if ((flags & 0x200) != 512) {
            popupState = 1;
            this.getPopupWindow().setItems(regions);
        }
        super.showAt(anchor);
    }

    @Override
    protected void bindItem(View itemView, ItemHolder itemHolder, Region item) {
        // Cells show only the region name, so filler entries appear empty.
        String text = item.getName();
        itemHolder.textView.setText(text);
    }

    public void setRegion(final Region regionFromSelect, final boolean shouldShowRegionName) {
        long regionId = regionFromSelect.getId();
        String regionName = regionFromSelect.getName();
        // The title is the province's full name when shouldShowRegionName is true, otherwise the
        // region's own name. The province and city ids come from the cache. An id of 10000 or
        // below is not kept as a county, so for id 10000 countyId becomes -1. The popup is left as
        // it is.
        updateSelection(
                shouldShowRegionName
                        ? RegionCache.getFullName(RegionCache.getProvinceId(regionId))
                        : regionName,
                RegionCache.getProvinceId(regionId), // province
                RegionCache.getCityId(regionId), // city
                regionId <= 10000 ? -1 : regionId, // county
                false); // do not dismiss
    }

    public void ensurePopupWindow() {
        // Resets both the pick in progress and the saved pick to -1 and leaves the title
        // unchanged.
        currentRegion.reset();
        savedRegion.reset();
    }

    public RegionId getCurrentRegionId() {
        // Returns the live field, not a copy, so later picks show through it and writes to its
        // public fields change the selection.
        return currentRegion;
    }

    public int getLevel() {
        return level;
    }

    public CharSequence getTitleText() {
        return anchorView.getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refills only an emptied list, then reapplies flags so the all entry comes back when bit
        // 8 is set.
        if (regions != null && regions.isEmpty()) {
            regions.addAll(RegionCache.getProvinces());
            setFlag(flags);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared here, and refilled by onAttachedToWindow when attached again.
        if (regions != null) {
            regions.clear();
        }
        // Also clears both picks, so a reattached widget starts with no saved region.
        ensurePopupWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss() {
        this.setSelected(false);
        // Bit 0x80 is tested before 0x40. Under 0x80, a pick without a county is rolled back to
        // savedRegion; for example, a province chosen and then dismissed restores the previous ids
        // and title. Under 0x40 the same happens when no city is chosen. Without either bit, each
        // pick is accepted and the title is left alone.
        if ((flags & 0x80) == 128) {
            if (currentRegion.countyId > 0) {
                savedRegion.copyFrom(currentRegion);
            } else {
                currentRegion.copyFrom(savedRegion);
            }
            setTitleTextByRegionId(currentRegion);

        } else if ((flags & 0x40) == 64) {
            if (currentRegion.cityId > 0) {
                savedRegion.copyFrom(currentRegion);
            } else {
                currentRegion.copyFrom(savedRegion);
            }

            setTitleTextByRegionId(currentRegion);

        } else {
            savedRegion.copyFrom(currentRegion);
        }

        // The listener gets the ids after this reconciliation, which may be the restored ones.
        notifySelectionChanged();
    }

    public void setFlag(int flags) {
        this.flags = flags;

        // All flag bits are replaced, so setFlag(8) drops the default 6. The contains check keeps
        // allRegion from being added twice.
        if ((this.flags & 8) == 8) {
            if (!regions.contains(allRegion)) {
                regions.add(0, allRegion);
            }
        } else {
            regions.remove(allRegion);
        }

    }

    public void setSelectedLevel(int level) {
        this.level = level;
    }

    public void setTitleText(CharSequence title) {
        anchorView.setText(title);
    }

    public static final class RegionId {

        public long provinceId;

        public long cityId;

        public long countyId;

        public RegionId() {
            this(-1, -1, -1);
        }

        private RegionId(long provinceId, long cityId, long countyId) {
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.countyId = countyId;
        }

        private void reset() {
            // -1 marks a level as not chosen; the outer class treats only positive ids as chosen.
            provinceId = cityId = countyId = -1;
        }

        private void copyFrom(RegionId other) {
            // A null source leaves the ids unchanged.
            if (other != null) {
                provinceId = other.provinceId;
                cityId = other.cityId;
                countyId = other.countyId;
            }
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof RegionId && provinceId == ((RegionId) other).provinceId
                    && cityId == ((RegionId) other).cityId && countyId == ((RegionId) other).countyId);
        }

        @Override
        public int hashCode() {
            // Sums the ids and truncates the sum to int. Equal ids give equal sums, so this agrees
            // with equals; for example, (1, -1, -1) hashes to -1.
            return (int) (provinceId + cityId + countyId);
        }
    }

    public static enum Level {

        PROVINCE(1),

        CITY(2),

        COUNTY(3);

        /**
         * The codes are PROVINCE 1, CITY 2 and COUNTY 3, returned by value().
         */
        int code;

        private Level(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }
    }
}
