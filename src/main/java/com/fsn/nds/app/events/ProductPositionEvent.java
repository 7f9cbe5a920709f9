package com.fsn.nds.app.events;

import com.fsn.nds.app.objects.Product;

/**
 * * stores a product together with its position
 *
 */
public final class ProductPositionEvent {

   public final Product product;
   public final int position;

   /**
    * The constructor takes position first; both values are fixed once set.
    */
   public ProductPositionEvent(final int position, final Product product) {
       this.product = product;
       this.position = position;
   }
}
