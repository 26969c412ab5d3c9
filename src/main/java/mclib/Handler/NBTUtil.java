/*
 * Declares a utility class that has no fields or methods.
 */
package mclib.Handler;

public class NBTUtil {
}
