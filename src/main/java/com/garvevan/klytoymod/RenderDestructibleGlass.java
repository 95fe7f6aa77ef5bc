/*
 * Draws a destructible-glass tile entity by rendering the block model of the state it stores, with
 * alpha blending enabled. If no state is stored, nothing is drawn. The GL matrix and render
 * settings are pushed and changed before the draw, then undone after it in reverse order. The
 * shared tessellator buffer's offset is also set before the draw and reset afterwards, because
 * both the matrix and the buffer are used by other renderers.
 */
package com.garvevan.klytoymod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import org.lwjgl.opengl.GL11;

@net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
public class RenderDestructibleGlass extends TileEntitySpecialRenderer<TileEntityDestructibleGlass> {

    @Override
    public void func_192841_a(TileEntityDestructibleGlass te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        net.minecraft.block.state.IBlockState state = te.getOriginalState();
        // With no stored state there is nothing to draw. Returning here, before the matrix push,
        // keeps every push paired with its pop.
        if (state == null) return;

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        Tessellator tessellator = Tessellator.func_178181_a();
        net.minecraft.client.renderer.BufferBuilder bufferbuilder = tessellator.func_178180_c();

        this.func_147499_a(TextureMap.field_110575_b);
        RenderHelper.func_74518_a();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179147_l();
        GlStateManager.func_179129_p();

        // Shading is smooth when that client setting is on and flat otherwise.
        if (Minecraft.func_71379_u()) {
            GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        } else {
            GlStateManager.func_179103_j(GL11.GL_FLAT);
        }

        bufferbuilder.func_181668_a(GL11.GL_QUADS, net.minecraft.client.renderer.vertex.DefaultVertexFormats.field_176600_a);
        // The model is emitted at the block's world position; this offset brings it back to the
        // block's spot, where the matrix already stands.
        bufferbuilder.func_178969_c(-te.func_174877_v().func_177958_n(), -te.func_174877_v().func_177956_o(), -te.func_174877_v().func_177952_p());

        // Gambar model blok asli pada posisi tile entity
        Minecraft.func_71410_x().func_175602_ab().func_175019_b().func_178267_a(
                te.func_145831_w(),
                Minecraft.func_71410_x().func_175602_ab().func_184389_a(state),
                state,
                te.func_174877_v(),
                bufferbuilder,
                false
        );

        tessellator.func_78381_a();
        // Resetting the shared buffer's offset to zero keeps the negative block offset from
        // leaking into the next user of the tessellator.
        bufferbuilder.func_178969_c(0.0D, 0.0D, 0.0D);

        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        RenderHelper.func_74519_b();
        GlStateManager.func_179121_F();
    }
}
