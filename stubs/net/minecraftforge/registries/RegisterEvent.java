// Stand-in for Forge's RegisterEvent: posted once, when every DeferredRegister fills its registry.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Empty, unlike Forge's, which names its registry.
 */
public class RegisterEvent extends Event {
}
