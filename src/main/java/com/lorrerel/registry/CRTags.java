/*
 * Defines the block tag key lorrerel:deslizables; the blocks it contains come from data files and
 * are not listed in this code.
 */
package com.lorrerel.registry;

import com.lorrerel.LorreRel;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class CRTags {

    public static final TagKey<Block> DESLIZABLES =
        TagKey.create(Registries.BLOCK, LorreRel.asResource("deslizables"));

    private CRTags() {}

}
