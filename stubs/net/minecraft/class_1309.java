// Stand-in for Minecraft's LivingEntity (a type only).
package net.minecraft;

public class class_1309 {
}
