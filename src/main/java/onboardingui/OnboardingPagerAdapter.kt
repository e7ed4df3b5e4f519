/*
 * Supplies ViewPager2 with one page per OnboardingSlide, in list order, and the page count is the
 * list size.
 */
package onboardingui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavia.rwanda.R

/** The onboarding pages, one full-size page per slide. */
class OnboardingPagerAdapter(private val slides: List<OnboardingSlide>) : RecyclerView.Adapter<OnboardingPagerAdapter.PageHolder>() {

    /**
     * Finds the three views once per holder, so binding a recycled page only sets content; a page
     * layout missing one of these ids throws here because the properties are declared non-null.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.slideImage)
        val title: TextView = view.findViewById(R.id.slideTitle)
        val desc: TextView = view.findViewById(R.id.slideDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val slide = slides[position]
        holder.image.setImageResource(slide.imageRes)
        holder.title.text = slide.title
        holder.desc.text = slide.desc
    }

    override fun getItemCount(): Int = slides.size
}
