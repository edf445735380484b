/*
 * Lists notes, each with an icon chosen by the note's type and the note's text. The tapped Notes
 * entry is reported to the listener, resolved from the holder's current position in the list
 * passed in.
 */
package com.lorleren.jyandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.database.notes.Notes
import com.lorleren.jyandroid.enums.NoteType

class NoteAdapter(private val notes: MutableList<Notes>, private val listener: OnItemClickListener): RecyclerView.Adapter<NoteAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(note: Notes)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val typeImage: ImageView = view.findViewById(R.id.note_type_image)
        val title: TextView = view.findViewById(R.id.note_text)

        init {
            // The whole row is the click target. The holder has no separate handlers for the icon
            // or the text.
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // A tap is ignored while the holder has no current adapter position.
            if (position != RecyclerView.NO_POSITION) {
                val note = notes[position]
                listener.onItemClick(note)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.note_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val note = notes[position]
        // type is compared against the value of each NoteType entry: Highlight gets the edit icon
        // and Note gets the snippet icon. A value matching neither sets no image, so the view
        // keeps whatever it last showed.
        when (note.type){
            NoteType.Highlight.value -> {
                holder.typeImage.setImageResource(R.drawable.ic_baseline_edit_24)
            }
            NoteType.Note.value -> {
                holder.typeImage.setImageResource(R.drawable.ic_baseline_text_snippet_24)
            }
        }
        holder.title.text = note.text.toString()
    }

    override fun getItemCount(): Int {
        // Every note in the list is shown, with no cap.
        return notes.size
    }
}
