// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, VertexConsumer> buffers = new HashMap<>();
		@Override
		public VertexConsumer getBuffer(RenderType type) { return buffers.computeIfAbsent(type, key -> new VertexConsumer()); }
		/**
		 * Does nothing here; Minecraft draws and clears that buffer.
		 */
		public void endBatch(RenderType type) {}
	}
}
