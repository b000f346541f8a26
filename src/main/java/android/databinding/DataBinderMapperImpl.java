package android.databinding;

/**
 * The mapper DataBindingUtil asks: this app's mapper, which adds its libraries' mappers itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brisavio.turbovpn.hotspotshield.DataBinderMapperImpl());
  }
}
