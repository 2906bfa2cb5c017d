// Stand-in for NeoForge's ModelEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.minecraft.client.resources.model.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class ModelEvent extends Event {
    /** Standalone models asked for here are baked with the rest. */
    public static class RegisterAdditional extends ModelEvent implements IModBusEvent {
        public void register(ModelResourceLocation model) {
            Minecraft.getInstance().getModelManager().requestAdditional(model);
        }
    }
}
