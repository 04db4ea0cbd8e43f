/*
 * Exposes a fixed set of measurement flag values through one Supplier type, where each shared
 * instance carries an index that get() switches on to pick both the flag source and the return
 * type. The static constants bind indices 0 to 28, and initialize() touches the loader class so
 * its static setup runs. Long-valued flags come back as Integer, except the ad-id cache time,
 * which stays Long; all others come back as Boolean. Nothing is cached here, so each get() returns
 * whatever the underlying flag holders yield at that moment.
 */
package app.flags;

import com.google.android.gms.internal.measurement.A2_2;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.G1_2;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.N1_2;
import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.P1_2;
import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.gms.internal.measurement.U1_2;
import com.google.android.gms.internal.measurement.V1_2;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.h2;
import com.google.android.gms.internal.measurement.i2;
import com.google.android.gms.internal.measurement.j2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.measurement.l2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.r2_2;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.w2_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.gms.internal.measurement.y2_2;
import com.google.android.gms.internal.measurement.z2_2;

import java.util.List;

import app.loader.FlagLoader;

/**
 * Apart from the final index, instances hold no state, so the shared static constants carry no
 * mutable data of their own.
 */
public final class FlagSupplier implements Supplier {
    /**
     * Index 0 yields an Integer, narrowed from a Long whose fallback is 65536.
     */
    public static final FlagSupplier uploadMaxBundleSize = new FlagSupplier(0);
    public static final FlagSupplier flagBoolOne = new FlagSupplier(1);
    public static final FlagSupplier flagBoolTwo = new FlagSupplier(2);
    public static final FlagSupplier flagBoolThree = new FlagSupplier(3);
    public static final FlagSupplier flagBoolFour = new FlagSupplier(4);
    public static final FlagSupplier flagBoolFive = new FlagSupplier(5);
    public static final FlagSupplier flagBoolSix = new FlagSupplier(6);
    /**
     * Index 7 is the one numeric flag read from a typed holder field rather than by name, and its
     * Long is still narrowed to int.
     */
    public static final FlagSupplier flagIntSeven = new FlagSupplier(7);
    public static final FlagSupplier flagBoolEight = new FlagSupplier(8);
    public static final FlagSupplier flagBoolNine = new FlagSupplier(9);
    public static final FlagSupplier flagBoolTen = new FlagSupplier(10);
    /**
     * The upload limits at 0, 11 and 22 and the cache time at 23 all use one lookup keyed by flag
     * name with a long default.
     */
    public static final FlagSupplier uploadMaxEventsPerBundle = new FlagSupplier(11);
    public static final FlagSupplier flagBoolTwelve = new FlagSupplier(12);
    /**
     * Indices 13 to 17 and 19 read named boolean flags with a true default, each passing its own
     * small int; 18 sits among them but reads a typed holder instead.
     */
    public static final FlagSupplier attributionServiceEnabled = new FlagSupplier(13);
    public static final FlagSupplier attributionClient2Enabled = new FlagSupplier(14);
    public static final FlagSupplier attributionUuidGenerationEnabled = new FlagSupplier(15);
    public static final FlagSupplier attributionTriggerRedactionEnabled = new FlagSupplier(16);
    public static final FlagSupplier attributionMaxTriggerUrisEnabled = new FlagSupplier(17);
    public static final FlagSupplier flagBoolEighteen = new FlagSupplier(18);
    public static final FlagSupplier attributionHighPriorityTriggerUris = new FlagSupplier(19);
    public static final FlagSupplier flagBoolTwenty = new FlagSupplier(20);
    public static final FlagSupplier flagBoolTwentyOne = new FlagSupplier(21);
    public static final FlagSupplier uploadMaxEventsPerDay = new FlagSupplier(22);
    /**
     * Its get() is the only one returning Long, so a caller that casts every numeric flag to
     * Integer fails with ClassCastException on this one.
     */
    public static final FlagSupplier adIdCacheTime = new FlagSupplier(23);
    public static final FlagSupplier flagBoolTwentyFour = new FlagSupplier(24);
    public static final FlagSupplier flagBoolTwentyFive = new FlagSupplier(25);
    public static final FlagSupplier flagBoolTwentySix = new FlagSupplier(26);
    public static final FlagSupplier flagBoolTwentySeven = new FlagSupplier(27);
    public static final FlagSupplier flagBoolTwentyEight = new FlagSupplier(28);
    /**
     * Chooses the branch in get(); it is fixed at construction, so a supplier's flag and return
     * type never change.
     */
    public final int index;

    /**
     * Any int is accepted; any value the switch does not list reads the same flag as index 28.
     */
    public FlagSupplier(int i) {
        this.index = i;
    }

    // Reading the field only forces class initialization of the loader.
    public static void initialize() {
        FlagSupplier supplier = FlagLoader.supplier;
    }

    /**
     * The result is an Integer, Long or Boolean depending on index, so callers must know which
     * index they hold before casting.
     */
    @Override
    public Object get() {
        // The unused locals below only force class initialization and type checks.
        switch (this.index) {
            case 0: {
                List names = FlagNames.all;
                k1_2.b.get();
                final String flagName = "measurement.upload.max_bundle_size";
                final long rawDefault = 65536L;
                // Narrowing keeps the low 32 bits: the fallback 65536 stays 65536, a value above
                // Integer.MAX_VALUE would wrap, and a null from get() throws NullPointerException
                // at longValue().
                return (int) ((Long) m1_2.a.g(66, rawDefault, flagName).get()).longValue();
            }
            // Cases 1 to 3 make the same holder cast and differ only in which field of I1_2 they
            // read.
            case 1: {
                List names = FlagNames.all;
                final H1_2 flags = (H1_2) G1_2.b.a.a;
                // The Boolean is returned without unboxing, so a null from get() comes back as
                // null rather than throwing.
                return (Boolean) I1_2.b.get();
            }
            case 2: {
                List names = FlagNames.all;
                final H1_2 flags = (H1_2) G1_2.b.a.a;
                return (Boolean) I1_2.a.get();
            }
            case 3: {
                List names = FlagNames.all;
                final H1_2 flags = (H1_2) G1_2.b.a.a;
                return (Boolean) I1_2.c.get();
            }
            case 4: {
                List names = FlagNames.all;
                final Q1_2 flags = (Q1_2) P1_2.b.a.a;
                return (Boolean) R1_2.a.get();
            }
            case 5: {
                List names = FlagNames.all;
                final w2_2 flags = (w2_2) v2_2.b.a.a;
                return (Boolean) x2_2.a.get();
            }
            case 6: {
                List names = FlagNames.all;
                final z2_2 flags = (z2_2) y2_2.b.a.a;
                return (Boolean) A2_2.a.get();
            }
            case 7: {
                List names = FlagNames.all;
                final o1_2 flags = (o1_2) n1_2.b.a.a;
                // Unlike cases 0, 11 and 22, no name or default is passed; the Long comes straight
                // from the field before narrowing to int.
                return (int) ((Long) p1_2.a.get()).longValue();
            }
            case 8: {
                List names = FlagNames.all;
                final E1_2 flags = (E1_2) D1_2.b.a.a;
                return (Boolean) F1_2.a.get();
            }
            case 9: {
                List names = FlagNames.all;
                final E1_2 flags = (E1_2) D1_2.b.a.a;
                return (Boolean) F1_2.b.get();
            }
            case 10: {
                List names = FlagNames.all;
                final m2_2 flags = (m2_2) l2.b.a.a;
                return (Boolean) n2_2.a.get();
            }
            case 11: {
                List names = FlagNames.all;
                // Same order as case 0: k1_2.b is read first, then the name and long default are
                // looked up.
                k1_2.b.get();
                final String flagName = "measurement.upload.max_events_per_bundle";
                final long rawDefault = 1000L;
                // The fallback 1000 fits in an int, so narrowing leaves it unchanged.
                return (int) ((Long) m1_2.a.g(70, rawDefault, flagName).get()).longValue();
            }
            case 12: {
                List names = FlagNames.all;
                final s2_2 flags = (s2_2) r2_2.b.a.a;
                return (Boolean) t2_2.a.get();
            }
            case 13: {
                List names = FlagNames.all;
                // Z1_2.b is read before the lookup, mirroring how case 0 reads k1_2.b first.
                Z1_2.b.get();
                final String flagName = "measurement.rb.attribution.service";
                final boolean fallback = true;
                int index = 6;
                // The int, name and true fallback go to b2_2.a.b in that order; the attribution
                // cases differ only in name and int, for example 6 here and 1 in case 14.
                return (Boolean) b2_2.a.b(index, flagName, fallback).get();
            }
            case 14: {
                List names = FlagNames.all;
                Z1_2.b.get();
                final String flagName = "measurement.rb.attribution.client2";
                final boolean fallback = true;
                int index = 1;
                return (Boolean) b2_2.a.b(index, flagName, fallback).get();
            }
            case 15: {
                List names = FlagNames.all;
                Z1_2.b.get();
                final String flagName = "measurement.rb.attribution.uuid_generation";
                final boolean fallback = true;
                int index = 8;
                return (Boolean) b2_2.a.b(index, flagName, fallback).get();
            }
            case 16: {
                List names = FlagNames.all;
                Z1_2.b.get();
                final String flagName = "measurement.rb.attribution.enable_trigger_redaction";
                final boolean fallback = true;
                int index = 7;
                return (Boolean) b2_2.a.b(index, flagName, fallback).get();
            }
            case 17: {
                List names = FlagNames.all;
                Z1_2.b.get();
                final String flagName = "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once";
                final boolean fallback = true;
                int index = 4;
                return (Boolean) b2_2.a.b(index, flagName, fallback).get();
            }
            case 18: {
                List names = FlagNames.all;
                final d2_2 flags = (d2_2) c2_2.b.a.a;
                return (Boolean) e2_2.a.get();
            }
            case 19: {
                List names = FlagNames.all;
                Z1_2.b.get();
                final String flagName = "measurement.rb.attribution.service.trigger_uris_high_priority";
                final boolean fallback = true;
                int index = 2;
                return (Boolean) b2_2.a.b(index, flagName, fallback).get();
            }
            // Cases 20 and 21 share one holder; 20 reads field b and 21 reads field a.
            case 20: {
                List names = FlagNames.all;
                final g2_2 flags = (g2_2) f2_2.b.a.a;
                return (Boolean) h2.b.get();
            }
            case 21: {
                List names = FlagNames.all;
                final g2_2 flags = (g2_2) f2_2.b.a.a;
                return (Boolean) h2.a.get();
            }
            case 22: {
                List names = FlagNames.all;
                k1_2.b.get();
                final String flagName = "measurement.upload.max_events_per_day";
                final long rawDefault = 100000L;
                // The fallback 100000 is well inside int range, so narrowing leaves it unchanged.
                return (int) ((Long) m1_2.a.g(71, rawDefault, flagName).get()).longValue();
            }
            case 23: {
                List names = FlagNames.all;
                k1_2.b.get();
                final String flagName = "measurement.ad_id_cache_time";
                final long rawDefault = 10000L;
                // No narrowing here: the Long is returned as is, so a value beyond int range
                // survives and a null passes through as null.
                return (Long) m1_2.a.g(0, rawDefault, flagName).get();
            }
            // Cases 24 to 28 skip the FlagNames.all read that every earlier case performs.
            case 24: {
                final N1_2 flags = (N1_2) M1_2.b.a.a;
                boolean booleanValue = (Boolean) O1_2.a.get();
                // Unboxing then reboxing gives a fresh Boolean each call, so callers must compare
                // with equals rather than ==, and a null from get() throws NullPointerException at
                // the unboxing.
                return new Boolean(booleanValue);
            }
            case 25: {
                final N1_2 flags = (N1_2) M1_2.b.a.a;
                boolean booleanValue = (Boolean) O1_2.b.get();
                return new Boolean(booleanValue);
            }
            case 26: {
                final U1_2 flags = (U1_2) S1_2.b.a.a;
                boolean booleanValue = (Boolean) V1_2.a.get();
                return new Boolean(booleanValue);
            }
            case 27: {
                final j2 flags = (j2) i2.b.a.a;
                boolean booleanValue = (Boolean) k2_2.a.get();
                return new Boolean(booleanValue);
            }
            // Reached by index 28 and by any index the switch does not list.
            default: {
                final p2_2 flags = (p2_2) o2_2.b.a.a;
                boolean booleanValue = (Boolean) q2_2.a.get();
                return new Boolean(booleanValue);
            }
        }
    }
}
