// Stand-in for the app's backend, which cannot be had: the stand-in server's rule sets.
package stubserver;

/**
 * Registers every area's rules on the routes.
 */
final class Rules {
    private final Routes mRoutes;

    Rules(Routes routes) {
        mRoutes = routes;
    }

    void register() {
        new UserRules(mRoutes).register();
        new JkpRules(mRoutes).register();
        new ShopRules(mRoutes).register();
        new OrderRules(mRoutes).register();
        new MoreRules(mRoutes).register();
        new LiveAreaRules(mRoutes).register();
        new UserAreaRules(mRoutes).register();
        new CcvRules(mRoutes).register();
        new ShopAreaRules(mRoutes).register();
        new ClientsRules(mRoutes).register();
        new XyshRules(mRoutes).register();
        new RetailRules(mRoutes).register();
    }
}
