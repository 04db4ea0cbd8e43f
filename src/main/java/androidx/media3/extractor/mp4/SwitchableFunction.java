/*
 * Adapts several one-argument conversions to a single Function interface. The stored source object
 * receives the mapped value, and the kind picks which method and which input cast apply.
 */
package androidx.media3.extractor.mp4;

import com.google.common.base.Function;

import ads_mobile_sdk.cx2;
import ads_mobile_sdk.iz2;
import ads_mobile_sdk.o93;
import ads_mobile_sdk.re;
import ads_mobile_sdk.va2;
import ads_mobile_sdk.vi0;
import ads_mobile_sdk.zw2;

import shared.Converter;
import shared.Payload;

public final class SwitchableFunction implements Function {

    // Selects which target apply() dispatches to.
    public final int a;
    public final Object b;

    /**
     * The argument order is source first, then kind, the reverse of sibling dispatch classes.
     */
    public SwitchableFunction( Object source, int i ) {
        this.a = i;
        this.b = source;
    }

    @Override
    public final Object apply( Object anObject ) {
        switch (this.a) {
            case 0:
                // Kind 0 forwards each Track to the extractor's modifyTrack, so the mapping result
                // is the possibly replaced track.
                return ((FragmentedMp4Extractor) this.b).modifyTrack((Track) anObject);
            case 1:
                return ((cx2) this.b).a((Payload) anObject);
            case 2:
                return ((iz2) this.b).a((va2) anObject);
            case 3:
                return ((Converter) this.b).convert((va2) anObject);
            case 4:
                return ((o93) this.b).a((vi0) anObject);
            case 5:
                return ((re) this.b).a((String) anObject);
            // Here the stored object is the Payload itself. The mapped input is only cast to Void,
            // and the Payload is passed to the static zw2.a.
            default:
                return zw2.a((Payload) this.b, (Void) anObject);
        }
    }
}
