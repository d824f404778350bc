/*
 * Returns target plus one for targets 0 to 2, so a target of 1 yields 2.
 */
package api.availability;

public abstract class ArrayLookupThree {
    static int findValue(int target) {
        int[] values = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int value = values[i];
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == target) {
                return value;
            }
        }
        // Targets outside 0..2, such as 3 or -1, fall back to 1.
        return 1;
    }
}
