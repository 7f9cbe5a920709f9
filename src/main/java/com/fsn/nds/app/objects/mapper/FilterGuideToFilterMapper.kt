package com.fsn.nds.app.objects.mapper

import com.fsn.nds.app.objects.Filter
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class FilterGuideToFilterMapper : ObjectMapper<Filter.FilterGuides, Filter> {

  /**
   * @param i is the FilterGuide which is to be converted to FilterObject.
   * @return Filter mapped from FilterGuides
   */
  override fun mapToObject(i: Filter.FilterGuides): Filter {
    return Filter(i.id, i.title, i.filterValues)
  }

  /**
   * @param o is the Filter which is to be converted to FilterGuides.
   * @return FilterGuides mapped from Filter
   */
  override fun mapFromObject(o: Filter): Filter.FilterGuides {
    // o.key goes where mapToObject reads id. The type is passed only in this direction.
    return Filter.FilterGuides(o.key, o.title, o.filterValues, o.type)
  }

}
