/*
 * Nested tree whose nodes hold a mixed child list of NodeItem leaves and further TreeNodes; a null
 * list means no children. Lookups recurse into child nodes. Removal prunes every child node it
 * leaves empty, so empty subtrees do not stay in a parent's list.
 */
package com.belretec.messenger.support

internal class TreeNode(
   @JvmField val depth: Int,
   beforeKey: String?,
   afterKey: Int
) {
   @JvmField
   public var children: ArrayList<Any>? = null

   // descends through the last nested node at each level
   fun getInnermost(): TreeNode {
      val children = this.children
      var last: Any? = null
      if (children != null) {
         // The scan runs from the end, so for children [A, n1, B, n2] it picks n2 and recurses
         // into it. A node with no child nodes is its own innermost.
         for (i in children.size - 1 downTo 0) {
            val child = children[i]
            if (child is TreeNode) {
               last = child
               break
            }
         }
      }
      val node = last as? TreeNode
      return node?.getInnermost() ?: this
   }

   public fun containsItem(item: NodeItem): Boolean {
      val children = this.children
      if (children != null) {
         for (i in 0 until children.size) {
            val child = children[i]
            // Items are matched by equals at any depth.
            if (child == item || child is TreeNode && child.containsItem(item)) {
               return true
            }
         }
      }
      return false
   }

   // returns false once this node has no children left
   public fun removeItem(item: NodeItem): Boolean {
      val children = this.children
      if (children != null) {
         // Iterating backwards keeps the indices of unvisited children valid after removeAt.
         for (i in children.size - 1 downTo 0) {
            val child = children[i]
            if (child is NodeItem) {
               if (child == item) {
                  children.removeAt(i)
               }
            } else if (child is TreeNode && !child.removeItem(item)) {
               children.removeAt(i)
            }
         }
         if (children.isEmpty()) {
            // Resetting to null keeps empty lists from staying, and the false result makes the
            // parent remove this node.
            this.children = null
            return false
         }
      }
      return true
   }
}
