// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft;

public record class_1799(String id, int count) {
    public boolean method_7960() {
        return count <= 0 || id.equals("minecraft:air");
    }
}
