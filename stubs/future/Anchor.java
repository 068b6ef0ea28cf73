// Stand-in for an androidx internal type that activity.result names (not served by any registry).
package future;

public class Anchor {
}
