// Stand-in for FML's FMLClientSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    /**
     * Returns void here; FML returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) { work.add(runnable); }

    /** Called by the loader after every listener has run. */
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
