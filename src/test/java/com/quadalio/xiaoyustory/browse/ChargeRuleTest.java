/*
 * Checks ProgramUtils' charge rule on one-element Charge lists built by charges, and the two "can
 * listen" checks built on it. getChargeType is expected to return the item's free value unless a
 * zero activity price has a real time window, which gives 8. canListenSeries and canListenProgram
 * are expected to be true only for free value 1 with an isListener of 1 on the item.
 */
package com.quadalio.xiaoyustory.browse;

import android.app.Application;

import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.SeriesItem;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The charge rule in ProgramUtils and what "can listen" returns: true only where a pay-per-order item needs its order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeRuleTest {

    @Test
    public void chargeType() {
        // Both null and an empty list give 0.
        assertEquals(0, ProgramUtils.getChargeType(null));
        assertEquals(0, ProgramUtils.getChargeType(Collections.emptyList()));
        // A nonzero activity price keeps the free value, even with a window.
        assertEquals(1, ProgramUtils.getChargeType(charges(1, 990, "2026-12-01 00:00:00", "2026-12-31 00:00:00"))); // priced activity
        assertEquals(3, ProgramUtils.getChargeType(charges(3, 0, null, null))); // exchanged
        // Date-only times parse as well; a zero price with start before end gives 8.
        assertEquals(8, ProgramUtils.getChargeType(charges(1, 0, "2026-12-01", "2026-12-31"))); // free for a while
        // A start equal to its end counts as no window, so the free value comes back.
        assertEquals(1, ProgramUtils.getChargeType(charges(1, 0, "2026-12-31", "2026-12-31"))); // empty window: no activity
        // A start that does not parse falls back to the free value instead of throwing.
        assertEquals(1, ProgramUtils.getChargeType(charges(1, 0, "soon", "2026-12-31"))); // not a date
    }

    @Test
    public void canListen() {
        SeriesItem paid = new SeriesItem();
        paid.setIsListener(1);
        // trial keeps the default isListener, which the checks below treat as not a listener.
        SeriesItem trial = new SeriesItem();
        assertTrue(ProgramUtils.canListenSeries(charges(1, 0, null, null), paid));
        assertFalse(ProgramUtils.canListenSeries(charges(1, 0, null, null), trial));
        // A null item gives false rather than throwing.
        assertFalse(ProgramUtils.canListenSeries(charges(1, 0, null, null), null));
        assertFalse(ProgramUtils.canListenSeries(charges(2, 0, null, null), paid)); // bought
        // Null charges count as free, so there is no order to need.
        assertFalse(ProgramUtils.canListenSeries(null, paid)); // free

        ProgramBean program = new ProgramBean();
        program.setIsListener(1);
        program.setCharge(charges(1, 0, null, null));
        assertTrue(ProgramUtils.canListenProgram(program));
        // A zero price with a window is type 8, free for a while, so no order is needed.
        program.setCharge(charges(1, 0, "2026-12-01", "2026-12-31"));
        assertFalse(ProgramUtils.canListenProgram(program));
    }

    /**
     * Only these four fields are set; every other Charge field keeps its default.
     */
    private static List<Charge> charges(int free, int activityPrice, String start, String end) {
        Charge charge = new Charge();
        charge.setFree(free);
        charge.setActivityPrice(activityPrice);
        charge.setActivityStartTime(start);
        charge.setActivityEndTime(end);
        return Collections.singletonList(charge);
    }
}
