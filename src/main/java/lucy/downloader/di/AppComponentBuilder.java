/*
 * Holds the AppModule a component needs and turns it into a ComponentFactory; build throws until
 * appModule has been given a non-null module.
 */
package lucy.downloader.di;

import dagger.internal.Preconditions;

public final class AppComponentBuilder {

  AppModule appModule;

   AppComponentBuilder() {}

  public AppComponent build() {
    if (appModule == null) {
      throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
    }
    return new ComponentFactory(this);
  }

  public AppComponentBuilder appModule(AppModule appModule) {
    this.appModule = Preconditions.checkNotNull(appModule);
    return this;
  }
}
