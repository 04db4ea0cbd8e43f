/*
 * Overrides one step of DefaultRenderersFactory with an empty body. The renderer list the base
 * class builds keeps its video and other renderers but never gains an audio one, so a player made
 * from this factory has nothing to play sound tracks with.
 */
package com.talrirel.battery.animation.utils

import android.content.Context
import android.os.Handler
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

/** Renderers for muted previews (the splash video): video only, no audio renderer at all. */
@UnstableApi
class SilentPreviewRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    /**
     * Adding nothing to out is the whole effect. Audio tracks are then not decoded at all, rather
     * than decoded and played at zero volume.
     */
    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
    }
}
