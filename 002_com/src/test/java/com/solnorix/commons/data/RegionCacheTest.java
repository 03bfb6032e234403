/*
 * Checks region lookups against the shipped list. The expected values tie ids together by digits:
 * district 160101 belongs to city 1601 and province 16, and asking a province id for its city
 * gives -1. findByName takes a name with the city suffix, as a location fix gives it, and returns
 * the level-2 region.
 */
package com.solnorix.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnorix.commons.bean.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The region table is filled from the shipped list at first start; lookups by id and by the
 * names a location fix gives.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionCacheTest {

    @Test
    public void regionsByIdAndLevel() {
        assertEquals(31, RegionCache.getProvinces().size());
        assertEquals("河南郑州中原区", RegionCache.getFullName(160101));
        assertEquals("郑州", RegionCache.getCityName(160101));
        assertEquals(1601, RegionCache.getCityId(160101));
        assertEquals(16, RegionCache.getProvinceId(160101));
        assertEquals(-1, RegionCache.getCityId(16));
        assertEquals("北京", RegionCache.getFullName(101));
        assertEquals("郑州,洛阳", RegionCache.getPlaceName("1601,1602"));
        // With -1 as the first argument, the result holds only the province and city names.
        assertEquals("河南郑州", RegionCache.getAreaName(-1, 1601, 16));
        assertFalse(RegionCache.isValidId(-1));
        assertNull(RegionCache.getById(99999999));
    }

    @Test
    public void findsTheCityOfALocationFix() {
        Region city = RegionCache.findByName("郑州市");
        assertEquals(1601, city.getId());
        assertEquals(2, city.getLevel());
        assertTrue(RegionCache.getChildren(1601).size() >= 3);
    }
}
