// Stand-in for Minecraft's EntityType: a kind of mob, here only a registry value.
package net.minecraft.world.entity;

public class EntityType<T> {}
