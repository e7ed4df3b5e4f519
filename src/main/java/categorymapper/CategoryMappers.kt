package categorymapper

import com.sytavia.rwanda.data.local.entity.CategoryEntity
import com.sytavia.rwanda.domain.model.Category

/** A category row as the domain model. */
fun CategoryEntity.toDomain(): Category =
    Category(id, name, nameKinyarwanda, description, iconName, colorHex, bannerImagePath, displayOrder, isVisible)
