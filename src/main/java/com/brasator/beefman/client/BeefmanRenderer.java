/*
 * Draws the Beefman with a BeefmanModel baked from the layer that ClientModEvents registers, one
 * fixed texture, and a 0.5 shadow radius.
 */
package com.brasator.beefman.client;

import com.brasator.beefman.BeefmanMod;
import com.brasator.beefman.entity.BeefmanEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BeefmanRenderer extends MobRenderer<BeefmanEntity, BeefmanModel> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(BeefmanMod.MOD_ID, "textures/entity/beefman.png");

	public BeefmanRenderer(EntityRendererProvider.Context context) {
		// bakeLayer looks up the definition registered under BEEFMAN_LAYER, so this constant and
		// that registration must use the same location.
		super(context, new BeefmanModel(context.bakeLayer(ClientModEvents.BEEFMAN_LAYER)), 0.5F);
	}

	@Override
	public ResourceLocation getTextureLocation(BeefmanEntity entity) {
		return TEXTURE;
	}
}
